/*
 * Fetches data for ShopWindowView: one goods page by shop id, and shop info in two steps. The
 * first step looks up the user's shop by userId to get its id; the second loads that shop's info
 * by id behind a loading dialog. Results reach the view only while getView() is non-null. A null
 * result or an error code reaches the view as setShopInfo(null), which the activity shows as a
 * failure toast.
 */
package com.velvotra.shop.my;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ShopWindowPresenter extends BasePresenter<ShopWindowView> {

    /**
     * Requests page pageNo of the shop's goods at 20 per page; the activity's setData depends on
     * that same size of 20.
     */
    public void loadShopGoods(String shopId, int pageNo) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<PageEntity<NewShopListBean>>> observable = api.getNewShopShopGoodsList(shopId, pageNo, 20);
        BaseApi.request(observable, new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> commonEntity) {
                if (getView() != null) {
                    // Total pages is set before the data, so the view's end-of-list check compares
                    // against this response's total.
                    getView().setTotalPage(commonEntity.getData().getTotalPages());
                    getView().setData(commonEntity.getData().getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {

            }
        });
    }

    /**
     * Only the id of the returned shop is used, and it is handed to loadShopInfo, so the view
     * receives the second request's result rather than this one.
     */
    public void getBussiseInfo(String userId) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<ShopInfoBean>> observable = api.getUserShopInfo(userId);
        BaseApi.request(observable, new HttpObserver<CommonEntity<ShopInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShopInfoBean> commonEntity) {
                if (getView() != null) {
                    // Empty data means no shop was found, and the view is told with null.
                    if (commonEntity.getData() == null) {
                        getView().setShopInfo(null);
                    } else {
                        loadShopInfo(commonEntity.getData().getId());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {
                if (getView() != null) {
                    getView().setShopInfo(null);
                }
            }
        });
    }

    /**
     * Only this request passes a loading dialog from LoadingUtil, so the dialog covers just the
     * final step of the two-step lookup.
     */
    public void loadShopInfo(String shopId) {
        ShopApi api = BaseApi.createApi(ShopApi.class);
        Observable<CommonEntity<ShopInfoBean>> observable = api.getNewShopShopInfo(shopId);
        BaseApi.request(observable, new HttpObserver<CommonEntity<ShopInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShopInfoBean> commonEntity) {
                if (getView() != null) {
                    getView().setShopInfo(commonEntity.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onErrorCode(Throwable throwable) {
                if (getView() != null) {
                    getView().setShopInfo(null);
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }
}
