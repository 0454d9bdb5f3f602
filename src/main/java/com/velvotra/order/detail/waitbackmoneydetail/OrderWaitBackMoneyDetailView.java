package com.velvotra.order.detail.waitbackmoneydetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * Adds the order detail callback, and loadFail for a failed page, to the paged list contract.
 */
public interface OrderWaitBackMoneyDetailView extends RefreshLoadMoreView<NewShopListBean> {
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
