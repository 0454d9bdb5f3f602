package com.velvotra.order.detail.waitevaluatedetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * setTotalPage and setData come from RefreshLoadMoreView for the like-list paging, and loadFail
 * ends it for a failed page.
 */
public interface OrderWaitEvaluateDetailView extends RefreshLoadMoreView<NewShopListBean> {
    void loadOrderDetailSuccess(NewShopOrderDetailBean newShopOrderDetailBean);

    void deleteSuccess();

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
