package com.velvotra.order.detail.waitsenddetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * Paged liked-goods list view, with loadFail for a failed page, plus a callback for order detail
 * results.
 */
public interface OrderWaitSendDetailView extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * itemData may be null, which means the order was not found.
     */
    void loadOrderDetailSuccess(NewShopOrderDetailBean itemData);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
