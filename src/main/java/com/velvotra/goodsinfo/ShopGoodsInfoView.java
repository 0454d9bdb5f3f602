/*
 * Holds the success callbacks the goods detail presenter calls, one per request, plus
 * shopDownError for the off-sale answer.
 */
package com.velvotra.goodsinfo;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.velvotra.goodsinfo.data.NewShopGoodsInfoBean;

import java.util.List;

public interface ShopGoodsInfoView extends BaseView {

    /**
     * The argument can be null when the answer carries no payload, because the presenter checks
     * only the wrapper.
     */
    void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean goodsInfoBean);

    void loadGoodsSpecSuccess(NewShopGoodsSpecBean data);

    void collectGoodsSuccess();

    void cancleCollectGoodcSuccess();

    void loadBuyCarNumberSuccess(BuyCarNumberBean data);

    /**
     * Receives the list inside the page answer, not the PageEntity itself.
     */
    void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> data);

    void addGoodsToCarSuccess();

    /**
     * The goods can no longer be sold (answer code 412); errorText is the server's message.
     */
    void shopDownError(String errorText);
}
