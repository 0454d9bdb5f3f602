/*
 * Loads the data for a flash-sale goods detail screen through three independent ShopApi requests
 * and hands each result to the attached ShowMsGoodsInfoView. Each request goes through
 * BaseApi.request with an anonymous HttpObserver whose callbacks check getView() for null, so a
 * result that arrives after the view is gone is dropped. Only the detail request passes a dialog
 * from LoadingUtil.showLoadDialog. Only the detail request's error callbacks report anything, and
 * both of those lead to msEndSuccess when the sale has ended. The cart-count and comment requests
 * ignore every failure.
 */
package com.velvotra.msgoods;

import com.garnevio.baselibrary.http.BaseApi;
import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.http.HttpObserver;
import com.garnevio.baselibrary.http.data.CommonEntity;
import com.garnevio.baselibrary.http.data.PageEntity;
import com.garnevio.baselibrary.manager.UserInfoManager;
import com.garnevio.baselibrary.mvp.BasePresenter;
import com.garnevio.baselibrary.utils.LoadingUtil;
import com.velvotra.api.ShopApi;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.velvotra.msgoods.data.ShopMsGoodsDetailBean;

import io.reactivex.disposables.Disposable;

public class ShowMsGoodsInfoPresenter extends BasePresenter<ShowMsGoodsInfoView> {

    /** 获取秒杀商品详情 */
    public void loadMsGoodsDetailInfo(String spikeGoodsId, String spikeGoodsId1) {
        // The request carries both ids exactly as given. It also sends the current user's noble
        // level, turned into text by concatenation with an empty string, and the user's isBuy
        // value; both are read from UserInfoManager at call time.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopSeckillDetailInfo(spikeGoodsId, spikeGoodsId1, UserInfoManager.getUserInfo().getNobleLevel() + "", UserInfoManager.getUserInfo().getIsBuy()), new HttpObserver<CommonEntity<ShopMsGoodsDetailBean>>() {
            @Override
            public void onNext(CommonEntity<ShopMsGoodsDetailBean> commonEntity) {
                if (commonEntity != null) {
                    if (getView() != null) {
                        // The envelope's data is passed on without a null check of its own.
                        getView().loadMsDetailSuccess(commonEntity.getData());
                    }

                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onErrorCode(Throwable e) {
                // A server status of 412 counts as the sale having ended, and the server's message
                // is shown as it is; any other code is ignored.
                HttpException httpException = (HttpException) e;
                if (httpException.getCode() == 412) {
                    if (getView() != null)
                        getView().msEndSuccess(httpException.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On this path the sale counts as ended only when the message equals the literal
                // text exactly; any other failure leaves the view untouched.
                if ("活动已结束".equals(e.getMessage())) {
                    if (getView() != null)
                        getView().msEndSuccess("活动已结束");
                }
            }

            @Override
            public void onComplete() {

            }
        }, LoadingUtil.showLoadDialog(getContext()));
    }

    public void getBuyCarNumber() {
        BaseApi.request(BaseApi.createApi(ShopApi.class).getBuyCarNumber(), new HttpObserver<CommonEntity<BuyCarNumberBean>>() {
            @Override
            public void onNext(CommonEntity<BuyCarNumberBean> entity) {
                if (getView() != null && entity != null)
                    getView().loadBuyCarNumberSuccess(entity.getData());
            }

            @Override
            public void onSubscribe(Disposable d) {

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
    public void getGoodsComment(String goodsId) {
        // Asks for page 1 with a size of 3, so at most three comments are shown. The PageEntity
        // wrapper is unwrapped, and only its list reaches the view.
        BaseApi.request(BaseApi.createApi(ShopApi.class).getNewShopGoodsCommentList(goodsId, 1, 3), new HttpObserver<CommonEntity<PageEntity<NewShopGoodsCommentBean>>>() {
            @Override
            public void onNext(CommonEntity<PageEntity<NewShopGoodsCommentBean>> entity) {
                if (entity != null && entity.getData() != null) {
                    if (getView() != null)
                        getView().loadGoodsCommentSuccess(entity.getData().getData());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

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
