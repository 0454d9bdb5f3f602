/*
 * Runs the two requests behind the wait-for-return order screen and hands the results back to its
 * view. getLikeList fetches one page of 20 goods, requested with "hot_number" and "DESC", and
 * reports the total page count and then the items. loadOrderDetail fetches a single order by its
 * number. Every callback checks that a view is still attached before calling it, and any error
 * turns into loadFail or a null order.
 */
package com.velvotra.order.detail.waitbackgoodsdetail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

import io.reactivex.disposables.Disposable;

public class OrderWaitBackGoodsDetailPresenter extends BasePresenter<OrderWaitBackGoodsDetailView> {

    public void getLikeList(int nowPage){
        // The page size of 20 here is the threshold that setData uses to decide that no more pages
        // exist.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", nowPage, 20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> entity) {
                if (getView() != null) {
                    // Total pages are set before the items, so the last-page check in setData
                    // compares against this response's count.
                    getView().setTotalPage(entity.getData().getTotalPages());
                    getView().setData(entity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            // A server error code is handled the same way as a transport error, so the view only
            // sees a failed page.
            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     获取订单详情
     */
    public void loadOrderDetail(String orderNo) {
        // The loading dialog is passed in with the request. A failed request reaches the view as
        // a missing order.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo), new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> value) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(value.getData());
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

            @Override
            public void onSubscribe(Disposable d) {

            }

            // As with onError, a server error code makes the view show the missing-order notice.
            @Override
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
