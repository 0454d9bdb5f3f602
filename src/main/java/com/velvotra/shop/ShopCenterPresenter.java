/*
 * Fetches a shop's goods pages and shop info through ShopApi and passes the results to the
 * attached ShopCenterView. Each method starts one request. Only onNext reaches the view; the other
 * callbacks have empty bodies, so a failed request produces no view call.
 */
package com.velvotra.shop;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

import io.reactivex.disposables.Disposable;

public class ShopCenterPresenter extends BasePresenter<ShopCenterView> {
    /**
     * Requests page nowPage with a fixed page size of 20, the same size that setData compares
     * against.
     */
    public void loadShopGoods(String shopId, int nowPage) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopShopGoodsList(shopId, nowPage, 20), new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<PageEntity<NewShopListBean>> data) {
                // Results are passed on only while getView returns a view.
                if (getView() != null) {
                    // The total is set before the data because setData reads allPage to decide
                    // whether load-more stays open.
                    getView().setTotalPage(data.getData().getTotalPages());
                    getView().setData(data.getData().getData());
                }
            }

            @Override
            public void onErrorCode(Throwable t) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the header info. Unlike the goods request, this call also passes a loading dialog
     * from LoadingUtil to BaseApi.request.
     */
    public void loadShopInfo(String shopid) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopShopInfo(shopid), new HttpObserver<CommonEntity<ShopInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity<ShopInfoBean> data) {
                if (getView() != null) {
                    getView().loadShopInfoSuccess(data.getData());
                }
            }

            @Override
            public void onErrorCode(Throwable t) {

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
