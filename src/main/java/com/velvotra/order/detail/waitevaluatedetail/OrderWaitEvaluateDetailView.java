package com.velvotra.order.detail.waitevaluatedetail;

import com.garnevio.baselibrary.mvp.RefreshLoadMoreView;
import com.garnevio.ui.okshop.NewShopListBean;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * setTotalPage and setData come from RefreshLoadMoreView for the like-list paging.
 */
public interface OrderWaitEvaluateDetailView extends RefreshLoadMoreView<NewShopListBean> {
    void loadOrderDetailSuccess(NewShopOrderDetailBean newShopOrderDetailBean);

    void deleteSuccess();
}
