package com.velvotra.mycollect;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.mycollect.data.MyCollectShopBean;

public interface NewShopMyCollectView extends RefreshLoadMoreView<MyCollectShopBean> {
    /**
     * Gets the adapter position of the item whose collect was cancelled on the server.
     */
    void cancleCollectGoodcSuccess(int position);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
