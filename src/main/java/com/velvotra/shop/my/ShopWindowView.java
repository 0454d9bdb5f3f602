/*
 * View for the shop window screen: receives paged goods, and the shop's info or null when loading
 * it fails.
 */
package com.velvotra.shop.my;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.shop.data.ShopInfoBean;

public interface ShopWindowView extends RefreshLoadMoreView<NewShopListBean> {

    void setShopInfo(ShopInfoBean shopInfoBean);
}
