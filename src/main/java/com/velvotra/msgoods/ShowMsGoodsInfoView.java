/*
 * Callbacks that ShowMsGoodsInfoPresenter invokes on the flash-sale detail screen: detail loaded,
 * sale ended with a message, cart count loaded and first comments loaded.
 */
package com.velvotra.msgoods;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.velvotra.msgoods.data.ShopMsGoodsDetailBean;

import java.util.List;

public interface ShowMsGoodsInfoView extends BaseView {
    void loadMsDetailSuccess(ShopMsGoodsDetailBean data);
    void msEndSuccess(String message);
    void loadBuyCarNumberSuccess(BuyCarNumberBean data);

    void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> data);
}
