/*
 * Issues the cart screen's network calls and hands each successful result to the attached
 * BuyCarMainView. Every method builds a ShopApi call and passes it to BaseApi.request with an
 * HttpObserver. All but getLikeList also pass a loading dialog from LoadingUtil. Results reach the
 * view only through onNext, and only while getView() is not null, so a detached screen gets no
 * callbacks. Values a caller supplies for the reply, such as the item and count, or the spec
 * event, are kept by the observer and handed back unchanged.
 */
package com.velvotra.buycar;

import com.garnevio.baselibrary.http.BaseApi;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.buycar.data.BuyCarAllBean;
import com.garnevio.ui.okshop.buycar.data.BuyCarGoodsBean;
import com.velvotra.buycar.data.BuyCarSpecChangeEvent;
import com.velvotra.buycar.data.DeleteBuyCarToNetWork;
import com.garnevio.ui.okshop.buycar.data.UpdateBuyCarNumToNetWork;
import com.velvotra.buycar.data.UpdateBuyCarSpecToNetWork;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BuyCarMainPresenter extends BasePresenter<BuyCarMainView> {

    /**
     * Loads the whole cart. A null response envelope is dropped, but a null data list inside it is
     * still forwarded to loadBuyCarListSuccess.
     */
    public void loadBuyCarData() {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .getNewShopBuyCarList(),
                new HttpObserver<CommonEntity<List<BuyCarAllBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<List<BuyCarAllBean>> o) {
                        if (getView() == null || o == null) return;
                        getView().loadBuyCarListSuccess(o.getData());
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

    /**
     * Removes the goods described by toNetWork; success carries no payload, so the view decides
     * how to refresh.
     */
    public void deleteBuyCarData(DeleteBuyCarToNetWork toNetWork) {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .NewShopBuyCarDeleteGoods(toNetWork),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> o) {
                        if (getView() == null) return;
                        getView().deleteBuyCarGoodsSuccess();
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

    /**
     * item and num are captured by the anonymous observer and returned to changeBuyCarNumSuccess.
     * The view can therefore update that row with the count it requested rather than one read from
     * the response.
     */
    public void updateBuyCarNum(UpdateBuyCarNumToNetWork toNetWork, final BuyCarGoodsBean item, final String num) {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .NewShopBuyCarNumChange(toNetWork),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> o) {
                        // Unlike the list loads, the response object itself is not checked here,
                        // because its contents are never read.
                        if (getView() == null) return;
                        getView().changeBuyCarNumSuccess(num,item);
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

    /**
     * Sends a spec change for a cart entry; success is reported through updateBuyCarSpecSuccess
     * with no data.
     */
    public void UpdateBuyCarSpec(UpdateBuyCarSpecToNetWork requestbean) {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .NewShopBuyCarSpecChange(requestbean),
                new HttpObserver<CommonEntity<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<Object> o) {
                        if (getView() == null) return;
                        getView().updateBuyCarSpecSuccess();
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

    /**
     * Fetches the spec options for goodsId and returns them together with the caller's event, so
     * the view can pair the options with the request that asked for them.
     */
    public void getGoodsSpecList(String goodsId, final BuyCarSpecChangeEvent event) {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .getNewShopGoodsSpecList(goodsId),
                new HttpObserver<CommonEntity<NewShopGoodsSpecBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<NewShopGoodsSpecBean> o) {
                        if (getView() == null || o == null) return;
                        getView().loadGoodsSpecSuccess(o.getData(), event);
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

    /**
     * Requests one page of 20 goods sorted by hot_number in descending order, with both leading
     * filter arguments empty. page is passed through unchanged, so the caller tracks which page
     * comes next.
     */
    public void getLikeList(int page) {
        BaseApi.request(BaseApi.createApi(ShopApi.class)
                        .getNewShopAllGoodsByType("",
                                "",
                                "hot_number",
                                "DESC",
                                page,
                                20),
                new HttpObserver<CommonEntity<PageEntity<NewShopListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity<PageEntity<NewShopListBean>> o) {
                        if (getView() == null) return;
                        // The total page count is given to the view before the page data, so it is
                        // already known when setData runs and the view decides whether to load
                        // more.
                        getView().setTotalPage(o.getData().getTotalPages());
                        getView().setData(o.getData().getData());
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
                });
    }
}
