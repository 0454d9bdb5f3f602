package com.velvotra.allextension;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.velvotra.allextension.data.ShopExtensionListBean;

/**
 * Fixes RefreshLoadMoreView's item type to ShopExtensionListBean, and adds loadFail for a failed
 * page.
 */
public interface AllExtensionView extends RefreshLoadMoreView<ShopExtensionListBean> {
    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
