/*
 * Presenter for the transfer-in screen with three requests, each built from BaseApi.createApi and
 * run through BaseApi.request with an HttpObserver. Each success callback checks that the view
 * still exists before handing the payload to it. doZrTools and loadKZrMoney also pass a loading
 * dialog from LoadingUtil, while loadZrsm runs without one. Only doZrTools reacts to errors; the
 * two loads leave the screen on its defaults when they fail.
 */
package com.pelretix.vip.zjkb;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HostApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.pelretix.api.SettingApi;
import com.pelretix.vip.zjkb.data.ApplyZrKbToNetWorkBean;

import io.reactivex.disposables.Disposable;

public class VipZrKbPresenter extends BasePresenter<VipZrKbView> {

    public void loadZrsm() {
        // The announcement is chosen by the two fixed arguments, and its data string goes to
        // getRuleSuccess as it is.
        BaseApi.request(BaseApi.createApi(HostApi.class).getAnnouncement(12, 2), new HttpObserver<CommonEntity<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<String> entity) {
                if (getView() != null)
                    getView().getRuleSuccess(entity.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void doZrTools(String num) {
        // The entered amount string is wrapped in ApplyZrKbToNetWorkBean as the request body.
        BaseApi.request(BaseApi.createApi(SettingApi.class).doZrKb(new ApplyZrKbToNetWorkBean(num)),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> msg) {
                        if (getView() != null)
                            getView().doZrSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        // BaseApi has already toasted a transport error's message and a 202's.
                        if (((HttpException) e).getCode() != 202) ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void loadKZrMoney() {
        BaseApi.request(BaseApi.createApi(SettingApi.class).loadKZrMoney(),
                new HttpObserver<CommonEntity<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<String> msg) {
                        // The raw data string is passed on, and the view handles the empty case by
                        // showing 0.
                        if (getView() != null)
                            getView().loadZrMoneySuccess(msg.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onErrorCode(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
