package com.velvotra.order.detail.waitsenddetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * Paged liked-goods list view, plus a callback for order detail results.
 */
public interface OrderWaitSendDetailView extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * itemData may be null, which means the order was not found.
     */
    void loadOrderDetailSuccess(NewShopOrderDetailBean itemData);
}
