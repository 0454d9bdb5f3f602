/*
 * Callbacks that ShopMsGoodsDetailInfoPresenter calls on its view: one for each successful
 * response, plus msEndSuccess for the one error message it handles separately.
 */
package com.garnevio.ui.okshop.msgoodsinfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.msgoodsinfo.data.ShopMsGoodsDetailBean;

import java.util.List;

public interface ShopMsGoodsDetailInfoView extends IBaseView {

    void loadMsDetailSuccess(ShopMsGoodsDetailBean shopMsGoodsDetailBean);

    void loadBuyCarNumberSuccess(BuyCarNumberBean buyCarNumberBean);

    void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> list);

    void msEndSuccess();

}
