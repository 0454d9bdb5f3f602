/*
 * Each public method builds one ShopApi request, sends it through BaseApi.request with a Callback,
 * and forwards the payload to the matching ShopGoodsInfoView method. The detail, spec, collect and
 * uncollect calls also pass LoadingUtil.showLoadDialog's result, while the comment, cart-count and
 * add-to-cart calls pass none. Callback turns failures into a toast unless a method overrides
 * onErrorCode: the detail call routes code 412 to shopDownError, and the comment and cart-count
 * calls stay silent. Collect and uncollect share one private path that picks the success method by
 * a flag.
 */
package com.velvotra.goodsinfo;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.garnevio.baselibrary.utils.ToastUtils;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.mycollect.data.CollectUpdateToNetWork;
import com.velvotra.api.ShopApi;
import com.velvotra.goodsinfo.data.AddGoodsToCarToNetWork;
import com.velvotra.goodsinfo.data.NewShopGoodsInfoBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the goods detail page: detail, specs, comments preview, cart count, collect and
 * add to cart. Results reach the view only while it is attached.
 */
public class ShopGoodsInfoPresenter extends BasePresenter<ShopGoodsInfoView> {

    /** 获取商品详情; code 412 (goods taken off sale) goes to shopDownError with the server text */
    public void getGoodsInfo(String goodsId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsDetailInfo(goodsId), new Callback<NewShopGoodsInfoBean>() {
            @Override
            public void onNext(CommonEntity<NewShopGoodsInfoBean> entity) {
                // A null entity is skipped, but a null payload inside a non-null entity still
                // reaches the view.
                if (getView() != null && entity != null)
                    getView().loadGoodsDetailInfoSuccess(entity.getData());
            }

            @Override
            public void onErrorCode(Throwable e) {
                // Only an HttpException carrying code 412 goes to shopDownError. Any other
                // failure, including other codes, falls back to the toast in Callback.
                if (e instanceof HttpException && ((HttpException) e).getCode() == 412) {
                    if (getView() != null)
                        getView().shopDownError(e.getMessage());
                } else {
                    super.onErrorCode(e);
                }
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /** 获取商品规格 */
    public void getGoodsSpecList(String goodsId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsSpecList(goodsId), new Callback<NewShopGoodsSpecBean>() {
            @Override
            public void onNext(CommonEntity<NewShopGoodsSpecBean> entity) {
                if (getView() != null && entity != null)
                    getView().loadGoodsSpecSuccess(entity.getData());
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /** 商品评论: the first 3 comments as a preview */
    public void getGoodsComment(String goodsId) {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsCommentList(goodsId, 1, 3), new Callback<PageEntity<NewShopGoodsCommentBean>>() {
            @Override
            public void onNext(CommonEntity<PageEntity<NewShopGoodsCommentBean>> entity) {
                // The payload is a PageEntity whose own getData holds the comment list, so both
                // levels are null-checked before the view gets the list.
                if (getView() != null && entity != null && entity.getData() != null)
                    getView().loadGoodsCommentSuccess(entity.getData().getData());
            }

            // Empty override: a failed preview shows no toast and leaves the view untouched.
            @Override
            public void onErrorCode(Throwable e) {
            }
        });
    }

    /** 购物车商品数量 */
    public void getBuyCarNumber() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getBuyCarNumber(), new Callback<BuyCarNumberBean>() {
            @Override
            public void onNext(CommonEntity<BuyCarNumberBean> entity) {
                if (getView() != null && entity != null)
                    getView().loadBuyCarNumberSuccess(entity.getData());
            }

            // Same silent failure: the view is not called and no toast appears.
            @Override
            public void onErrorCode(Throwable e) {
            }
        });
    }

    /** 商品收藏 */
    public void GoodsCollect(String goodsId) {
        collect(BaseApi.createApi(ShopApi.class).doNewShopGoodsCollect(new CollectUpdateToNetWork(goodsId)), true);
    }

    /** 商品取消收藏 */
    public void cancleGoodsCollect(String goodsId) {
        collect(BaseApi.createApi(ShopApi.class).doNewShopGoodsCancleCollect(new CollectUpdateToNetWork(goodsId)), false);
    }

    /**
     * Shared by collect and uncollect. The request decides which server action runs, and the flag
     * only decides which success method the view gets, so the two must match or the view reports
     * the wrong state.
     */
    private void collect(Observable<CommonEntity<Object>> request, boolean collect) {
        BaseApi.request(request, new Callback<Object>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (getView() == null)
                    return;
                if (collect)
                    getView().collectGoodsSuccess();
                else
                    getView().cancleCollectGoodcSuccess();
            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    /** 加入购物车 */
    public void addGoodsToCar(AddGoodsToCarToNetWork network) {
        // Passes no loading dialog, unlike the collect calls; failures still toast through
        // Callback.
        BaseApi.request(BaseApi.createApi(ShopApi.class).NewShopaddShopToCar(network), new Callback<Object>() {
            @Override
            public void onNext(CommonEntity<Object> entity) {
                if (getView() != null)
                    getView().addGoodsToCarSuccess();
            }
        });
    }

    /** Failed answers show the server's message. */
    private abstract static class Callback<T> implements HttpObserver<CommonEntity<T>> {
        /**
         * Default failure handling, used unless an anonymous subclass overrides it. e.getMessage()
         * may be null, and ToastUtils receives it as is.
         */
        @Override
        public void onErrorCode(Throwable e) {
            ToastUtils.show(e.getMessage());
        }

        /**
         * Subscription, generic errors and completion are ignored here; all result handling lives
         * in onNext and onErrorCode.
         */
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
