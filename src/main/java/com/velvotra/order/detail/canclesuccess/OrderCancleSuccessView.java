package com.velvotra.order.detail.canclesuccess;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;

/**
 * RefreshLoadMoreView's methods, typed to NewShopListBean, and loadFail for a failed page.
 */
public interface OrderCancleSuccessView  extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
