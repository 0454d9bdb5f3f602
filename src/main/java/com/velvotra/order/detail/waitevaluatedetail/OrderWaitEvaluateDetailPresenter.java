/*
 * Presenter for the detail screen of an order awaiting evaluation: it sends three requests through
 * BaseApi.request to ShopApi endpoints (a recommended-goods page, the order detail, and an order
 * deletion) and hands each result to the attached OrderWaitEvaluateDetailView. Every callback that
 * touches the view first checks getView() for null, so nothing is called when no view is attached.
 * No state is kept between calls.
 */
package com.velvotra.order.detail.waitevaluatedetail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.OrderDeleteToNetWork;

import io.reactivex.disposables.Disposable;

public class OrderWaitEvaluateDetailPresenter extends BasePresenter<OrderWaitEvaluateDetailView> {


    /**
     * 获取猜你喜欢列表
     */
    public void getLikeList(int pageCode) {
        // Asks for page pageCode with 20 items, sorted by hot_number in descending order, with the
        // first two filter arguments left empty.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("",
                "", "hot_number", "DESC", pageCode, 20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> commonEntity) {
                if (getView() != null) {
                    // Passes the total page count before the page's items.
                    getView().setTotalPage(commonEntity.getData().getTotalPages());
                    getView().setData(commonEntity.getData().getData());
                }
            }

            // A server error code and a transport error end the paging the same way, through
            // loadFail.
            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadOrderDetail(String orderId) {
        // Unlike getLikeList, this call passes a loading dialog built from getContext() as the
        // third argument to BaseApi.request.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderId),
                new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> newShopOrderDetailCommonEntity) {
                        if (getView() != null) {
                            getView().loadOrderDetailSuccess(newShopOrderDetailCommonEntity.getData());
                        }
                    }

                    // A failure is reported as loadOrderDetailSuccess(null), so the view's handler
                    // must treat a null detail as a failed load.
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

    public void deleteOrder(OrderDeleteToNetWork orderDeleteToNetWork) {
        // The given OrderDeleteToNetWork is sent as the delete request and also shows a loading
        // dialog.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderDelete(orderDeleteToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> objectCommonEntity) {
                if (getView() != null) {
                    getView().deleteSuccess();
                }
            }

            // deleteSuccess is the only view callback here; neither error path reports anything to
            // the view.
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
