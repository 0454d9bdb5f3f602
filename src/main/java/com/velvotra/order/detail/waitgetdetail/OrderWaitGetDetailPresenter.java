/*
 * Requests the data behind the wait-receipt order detail screen from ShopApi and passes each
 * result to the OrderWaitGetView held by BasePresenter. Every public method builds one call with
 * BaseApi.createApi, hands it to BaseApi.request with an anonymous HttpObserver, and returns at
 * once. The view is read through getView() only when a callback runs, so a result that arrives
 * after the view is gone is dropped. That view is the only state the methods share, and none of
 * them needs another to run first. loadOrderDetail and sureOderGet also pass a dialog from
 * LoadingUtil.showLoadDialog, while getLikeList passes none.
 */
package com.velvotra.order.detail.waitgetdetail;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;
import com.garnevio.ui.okshop.order.fragment.data.SureGetToNetWork;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the detail screen of an order awaiting receipt. Each success callback checks for
 * an attached view before using it. Failures reach no view callback, except a failed detail load,
 * which the view gets as a missing order, and a failed goods page, which it gets as loadFail.
 */
public class OrderWaitGetDetailPresenter extends BasePresenter<OrderWaitGetView> {

    /**
     * Loads one page of the suggested goods list, sorted by hot_number in descending order; the
     * page argument is passed through unchanged and the page size is fixed at 20.
     */
    public void getLikeList(int page){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("","","hot_number","DESC",page,20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> commonEntity) {
                if (getView() != null) {
                    // Both view calls read the same response: first the page count from
                    // PageEntity, then the list of items on this page.
                    getView().setTotalPage(commonEntity.getData().getTotalPages());
                    getView().setData(commonEntity.getData().getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                if(getView()!=null){
                    getView().loadFail();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {
                if(getView()!=null){
                    getView().loadFail();
                }
            }
        });
    }

    /**
     * Success and both failure callbacks call the same view method, with the bean or with null, so
     * loadOrderDetailSuccess is the single place that must cope with a null order.
     */
    public void loadOrderDetail(String orderId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderId),
                new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> commonEntity) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(commonEntity.getData());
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
            public void onErrorCode(Throwable e) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

    /**
     * Confirms receipt of the order described by sureGetToNetWork. Only a response through onNext
     * reaches the view, so sureGetSuccess is the one signal that the confirmation went through.
     */
    public void sureOderGet(SureGetToNetWork sureGetToNetWork){
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderSureGet(sureGetToNetWork), new HttpObserver<CommonEntity<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<Object> commonEntity) {
                if (getView() != null) {
                    getView().sureGetSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable e) {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
