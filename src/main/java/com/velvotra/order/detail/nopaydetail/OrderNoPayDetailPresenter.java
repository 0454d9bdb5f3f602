/*
 * Issues this screen's three requests through BaseApi.request on ShopApi and hands each result to
 * the view, but only while getView() is non-null. getLikeList fetches one page of 20 goods sorted
 * by "hot_number" descending, and reports the page total before the items. loadOrderDetail turns
 * both error paths into loadOrderDetailSuccess(null), so the view's "does not exist" dialog covers
 * failures too. deleteOrder reports only success; its error callbacks are empty, so a failed
 * delete leaves the screen unchanged.
 */
package com.velvotra.order.detail.nopaydetail;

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

public class OrderNoPayDetailPresenter extends BasePresenter<OrderNoPayDetailView> {
    public void getLikeList(int pageIndex){
        // The page size of 20 here is the same number setData compares against when deciding
        // whether more pages exist.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("", "",
                "hot_number", "DESC", pageIndex, 20)
                ,new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
                    @Override
                    public void onNext(CommonEntity<PageEntity<NewShopListBean>> newShopListEntity) {
                        if(getView() != null){
                            // The total is set first because setData checks nowPage against
                            // allPage to decide whether loading has finished.
                            getView().setTotalPage(newShopListEntity.getData().getTotalPages());
                            getView().setData(newShopListEntity.getData().getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getView() != null){
                            // Both error paths call loadFail, which ends the refresh or load-more
                            // and steps a raised page number back.
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onErrorCode(Throwable e) {
                        if(getView() != null){
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void loadOrderDetail(String orderNo){
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo),
                new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
                    @Override
                    public void onNext(CommonEntity<NewShopOrderDetailBean> newShopOrderDetailBeanCommonEntity) {
                        if(getView() != null){
                            getView().loadOrderDetailSuccess(newShopOrderDetailBeanCommonEntity.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // A failed request is shown to the view as a null detail, the same as
                            // a response with no data.
                            getView().loadOrderDetailSuccess(null);
                        }
                    }

                    @Override
                    public void onErrorCode(Throwable e) {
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
                }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void deleteOrder(OrderDeleteToNetWork orderDeleteToNetWork) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopOrderDelete(orderDeleteToNetWork),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onNext(CommonEntity<Object> objectCommonEntity) {
                        if(getView() != null){
                            // Only a successful response reaches the view here; errors call
                            // nothing on it.
                            getView().deleteSuccess();
                        }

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

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                }, LoadingUtil.showLoadDialog(getContext()));
    }
}
