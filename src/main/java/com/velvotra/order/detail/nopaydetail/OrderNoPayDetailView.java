package com.velvotra.order.detail.nopaydetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * Like-list paging comes from RefreshLoadMoreView, with loadFail for a failed page; the other
 * methods here handle the order itself.
 */
public interface OrderNoPayDetailView extends RefreshLoadMoreView<NewShopListBean> {
    /**
     * 订单详情加载完成，数据可能为空
     * @param itemData
     */
    void loadOrderDetailSuccess(NewShopOrderDetailBean itemData);

    /**
     * Called only after the delete request succeeds.
     */
    void deleteSuccess();

    /**
     * Called when a page request fails, so the refresh or load-more ends.
     */
    void loadFail();
}
