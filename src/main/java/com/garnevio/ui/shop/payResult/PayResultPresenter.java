/*
 * Loads one order's detail from the server and passes it to the payment result view through
 * setData. The request is tied to the hosting activity, and errors are ignored, so the screen
 * keeps its initial layout.
 */
package com.garnevio.ui.shop.payResult;

import android.content.Intent;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.garnevio.base.BasePresenter;
import com.garnevio.common.Api;
import com.garnevio.entity.OrderDetailEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PayResultPresenter extends BasePresenter<PayResultView> {
    @Override
    public void init(Intent intent) {

    }

    public void orderDetail(String id) {
        BaseApi.request((XBaseActivity) mContext,
                BaseApi.createApi(Api.class).orderDetail(id), new Observer<CommonEntity<OrderDetailEntity>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CommonEntity<OrderDetailEntity> entity) {
                // Only the data part of the response reaches the view; its message is not shown.
                getView().setData(entity.getData());
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
