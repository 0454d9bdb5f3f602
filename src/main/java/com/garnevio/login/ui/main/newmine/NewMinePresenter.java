/*
 * Issues network calls for the mine screen through BaseApi.request and hands each successful
 * result to the attached view. Every onNext checks getView() for null because the view may have
 * detached before the reply arrives. Only onNext passes anything to the view; the other callbacks
 * leave it untouched. setOnLineState and getOfficalData pass a loading dialog to the request,
 * while getOrderNums does not, so the count refresh that runs on resume shows none.
 */
package com.garnevio.login.ui.main.newmine;

import com.garnevio.baselibrary.data.OfficalBean;
import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.login.LoginApi;
import com.garnevio.login.ui.main.mine.event.OnLineEvent;
import com.garnevio.login.ui.main.newmine.data.OrderNumsBean;

import io.reactivex.disposables.Disposable;

public class NewMinePresenter extends BasePresenter<NewMineView> {
    public void setOnLineState(
            final int state
    ) {
        // The same event object is the request body and is handed back to the view on success, so
        // the view receives the state that was requested rather than anything read from the
        // response.
        final OnLineEvent onLineEvent = new OnLineEvent(state);
        BaseApi.request(BaseApi.createApi(LoginApi.class).setOnLineState(onLineEvent),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> result) {
                        if (getView() != null) {
                            getView().setOnLine(onLineEvent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getOfficalData(
    ) {
        // The fetched data reaches the view through chatOffical.
        BaseApi.request(BaseApi.createApi(HostApi.class).getOfficalData(),
                new HttpObserver<CommonEntity<OfficalBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<OfficalBean> result) {
                        if (getView() != null) {
                            getView().chatOffical(result.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getOrderNums(
    ) {
        // The data may be null; the view then hides all of its count badges.
        BaseApi.request(BaseApi.createApi(LoginApi.class).getOrderNums(),
                new HttpObserver<CommonEntity<OrderNumsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<OrderNumsBean> result) {
                        if (getView() != null) {
                            getView().loadOrderNumsSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }
                });
    }
}
