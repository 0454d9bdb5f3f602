package com.velvotra.order.detail.waitbackgoodsdetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderWaitBackGoodsDetailView extends RefreshLoadMoreView<NewShopListBean> {

    /**
     * Receives the response data as is, which may be null. The activity then shows the not-found
     * dialog.
     */
    public void loadOrderDetailSuccess(NewShopOrderDetailBean itemData);

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
