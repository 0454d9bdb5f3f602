/*
 * The shop page's callback contract: paged goods from RefreshLoadMoreView plus the shop info
 * result.
 */
package com.velvotra.shop;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

public interface ShopCenterView extends RefreshLoadMoreView<NewShopListBean> {
    void loadShopInfoSuccess(ShopInfoBean data);
}
