/*
 * Runs the two network requests for the awaiting-refund order detail screen and hands the results
 * to the attached view. getLikeList fetches one page of 20 goods sorted by hot_number descending,
 * sets the total page count before the data, and calls loadFail on either error path.
 * loadOrderDetail fetches one order by number with a loading dialog, and turns any error into a
 * null result so the view shows its not-found dialog. Each callback checks getView first and
 * delivers nothing when it returns null.
 */
package com.velvotra.order.detail.waitbackmoneydetail;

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

public class OrderWaitBackMoneyDetailPresenter extends BasePresenter<OrderWaitBackMoneyDetailView> {

    public void getLikeList(int nowPage){
        // The first two filters are empty strings, and the page size of 20 is the value that
        // setData in the activity checks against.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("","","hot_number","DESC",nowPage,20),new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>(){
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> listCommonEntity) {
                if (getView() != null) {
                    // Total pages must be set before the data, because setData compares the
                    // current page with it.
                    getView().setTotalPage(listCommonEntity.getData().getTotalPages());
                    getView().setData(listCommonEntity.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                // Both error callbacks report the same failure, so the view rolls back its page
                // counter.
                if(getView()!=null){
                    getView().loadFail();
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
        });
    }

    public void loadOrderDetail(String orderNo){
        // The dialog from LoadingUtil is passed to BaseApi.request as the last argument, next to
        // the observer.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo),new HttpObserver<CommonEntity<NewShopOrderDetailBean>>(){
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> commonEntity) {
                if (getView()!=null){
                    // getData may be null; the view treats that as a missing order.
                    getView().loadOrderDetailSuccess(commonEntity.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable e) {
                if (getView()!=null){
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    // A failed request is reported as a missing order, so the activity still reacts.
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }
        },LoadingUtil.showLoadDialog(getContext()));
    }

}
