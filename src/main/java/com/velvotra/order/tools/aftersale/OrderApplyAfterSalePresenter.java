/*
 * Fetches one order's detail through the ShopApi endpoint and passes the result to the after-sale
 * view. loadOrderDetail is the only entry point. Its observer sends the payload on success. Both
 * error callbacks send null, so the view handles every failure the same way.
 */
package com.velvotra.order.tools.aftersale;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.disposables.Disposable;

/**
 * 选择售后服务参数
 */

public class OrderApplyAfterSalePresenter extends BasePresenter<OrderApplyAfterSaleView> {

    /**
     * Requests the order detail while a loading dialog is shown. A failed request reaches the view
     * as a missing order; completion is not forwarded.
     */
    public void loadOrderDetail(String orderId){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderId),new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> baseEntity) {
                // The view may already be detached when the response arrives, so results are
                // dropped in that case.
                if (getView() != null) {
                    // The payload is passed as is. A null data field reaches the view the same way
                    // a failed request does.
                    getView().loadOrderDetailSuccess(baseEntity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    // An error code and a transport error both give null here.
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }
}
