/*
 * Sends the request that converts team profit into K币. When the response reports success, it shows
 * the server's message as a toast and tells the view to open its success dialog. The third
 * argument to BaseApi.request is a loading dialog made from the presenter's context.
 */
package com.velvotra.newteam.moneytokb;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.velvotra.api.ShopApi;

import io.reactivex.disposables.Disposable;

public class TeamProfitToKbProfitPresenter extends BasePresenter<TeamProfitToKbView> {

    public void doProfit() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).doProfitToKb(), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> data) {
                // A response that is not a success does nothing here, and onErrorCode and onError
                // are empty too, so no message reaches the user from this class.
                if (data.isSuccess()) {
                    ToastUtils.show(data.getMsg());
                    getView().profitSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));


    }
}
