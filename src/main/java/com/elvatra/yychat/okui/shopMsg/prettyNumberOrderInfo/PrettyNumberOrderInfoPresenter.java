/*
 * Fetches a pretty-number order's details by order number and hands them to the view.
 */
package com.elvatra.yychat.okui.shopMsg.prettyNumberOrderInfo;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.yychat.base.BasePresenter;
import com.elvatra.yychat.common.Api;
import com.elvatra.yychat.entity.OrderDetailEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PrettyNumberOrderInfoPresenter extends BasePresenter<PrettyNumberOrderInfoView> {
    public void getOrderInfo(String orderNo) {
        Observable observable = BaseApi.createApi(Api.class).orderDetail(orderNo);
        // Uses the overload of BaseApi.request without an activity, unlike the shop message
        // presenter.
        BaseApi.request(observable, new Observer<CommonEntity<OrderDetailEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<OrderDetailEntity> orderDetailEntityCommonEntity) {
                // A response that is not successful is dropped, and this observer ignores errors.
                if (orderDetailEntityCommonEntity.isSuccess()) {
                    // The view may be gone when the response arrives, so it is checked before use.
                    if (getView() != null)
                        getView().setOrderInfo(orderDetailEntityCommonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
