/*
 * Sends the two requests behind the wait-send detail screen and hands each result to the attached
 * view, skipping delivery whenever getView() is null. getLikeList requests one page of 20 goods
 * sorted by "hot_number" in descending order, then reports the total page count and the list, or
 * calls loadFail on either error callback. loadOrderDetail fetches one order behind a loading
 * dialog and reports both error callbacks as a null detail, which the view shows as a missing
 * order.
 */
package com.velvotra.order.detail.waitsenddetail;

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

public class OrderWaitSendDetailPresenter extends BasePresenter<OrderWaitSendDetailView> {
    public void getLikeList(int nowPage) {
        // The page size of 20 here is the number that setData compares against to decide whether
        // more pages exist.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopAllGoodsByType("", "", "hot_number", "DESC", nowPage, 20),
                new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<NewShopListBean>> result) {
                        if (getView() != null) {
                            // The total page count is set before the data, so setData's last-page
                            // check sees the current allPage.
                            getView().setTotalPage(result.getData().getTotalPages());
                            getView().setData(result.getData().getData());
                        }
                    }

                    @Override
                    public void onErrorCode(Throwable baseResponse) {
                        if (getView() != null) {
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (getView() != null) {
                            getView().loadFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadOrderDetail(String orderNo) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopOrderDetailInfo(orderNo), new HttpObserver<CommonEntity<NewShopOrderDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<NewShopOrderDetailBean> result) {
                if (getView() != null) {
                    // The bean is passed on as received. A null data field produces the same
                    // missing-order dialog as a failed request.
                    getView().loadOrderDetailSuccess(result.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable baseResponse) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (getView() != null) {
                    getView().loadOrderDetailSuccess(null);
                }
            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
