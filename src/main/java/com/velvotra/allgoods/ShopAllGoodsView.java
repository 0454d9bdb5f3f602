package com.velvotra.allgoods;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;

/**
 * All methods come from RefreshLoadMoreView, typed to NewShopListBean.
 */
public interface ShopAllGoodsView extends RefreshLoadMoreView<NewShopListBean> {

}
