/*
 * Callbacks the detail presenter uses to hand results to the screen: one success method per
 * request, plus shopDownError for the delisted error of the detail request. The detail, spec and
 * cart-count beans may arrive null, since the presenter forwards them unchecked.
 */
package com.garnevio.ui.okshop.goodsinfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.NewShopGoodsSpecBean;
import com.garnevio.ui.okshop.goodsinfo.data.BuyCarNumberBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsCommentBean;
import com.garnevio.ui.okshop.goodsinfo.data.NewShopGoodsInfoBean;

import java.util.List;

public interface ShopGoodsDetailInfoView extends IBaseView {

    void loadGoodsDetailInfoSuccess(NewShopGoodsInfoBean goodsInfoBean);

    void loadGoodsSpecSuccess(NewShopGoodsSpecBean goodsSpecBean);

    void collectGoodsSuccess();

    void cancleCollectGoodcSuccess();

    void loadBuyCarNumberSuccess(BuyCarNumberBean buyCarNumberBean);

    void loadGoodsCommentSuccess(List<NewShopGoodsCommentBean> goodsCommentBeans);

    void addGoodsToCarSuccess();

    void shopDownError();
}
