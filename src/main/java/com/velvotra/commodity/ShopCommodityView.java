/*
 * Adds loadTypeSuccess, which delivers subcategory tabs, to the paging callbacks of
 * RefreshLoadMoreView typed for NewShopListBean goods.
 */
package com.velvotra.commodity;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.OkShopMainTypeBean;

import java.util.List;

public interface ShopCommodityView extends RefreshLoadMoreView<NewShopListBean> {
    public void loadTypeSuccess(List<OkShopMainTypeBean> list);
}
