package com.velvotra.order.detail.waitgetdetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * Callbacks for the wait-receipt detail screen. Paging of the goods list comes from
 * RefreshLoadMoreView, and loadFail for a failed page.
 */
public interface OrderWaitGetView extends RefreshLoadMoreView<NewShopListBean> {
    void loadOrderDetailSuccess(NewShopOrderDetailBean orderDetailBean);
    void sureGetSuccess();

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();

}
