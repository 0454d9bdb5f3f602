/*
 * Loads one order's detail and deletes an order through the ShopApi service, reporting the results
 * to the attached OrderBackMoneySuccessView. Both requests go through BaseApi.request with a
 * loading dialog built from the current context. Each callback checks getView() for null first, so
 * a response that arrives after the view has detached is dropped.
 */
package com.velvotra.order.detail.backmoneysuccess;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;

import io.reactivex.disposables.Disposable;

public class OrderBackMoneySuccessPresenter extends BasePresenter<OrderBackMoneySuccessView> {

    /**
     * Success passes the payload's data on, and both failure callbacks pass null, so the view
     * reads null as "detail could not be loaded".
     */
    public void loadOrderDetail(String orderNo) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo), new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> entity) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(entity.getData());
                }
            }

            // Server error codes and transport errors are reported the same way, as a null detail.
            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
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
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Only success reaches the view. Neither failure callback calls it, so after a failed delete
     * the screen stays as it was, with no message.
     */
    public void deleteOrder(OrderDeleteToNetWork network) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderDelete(network), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (getView() != null) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onErrorCode(Throwable e) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
