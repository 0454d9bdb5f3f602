/*
 * The contract the presenter uses to reach the activity: the recycler for paging hot goods, and a
 * callback for the fetched order detail.
 */
package com.garnevio.ui.okshop.order.detail.waitbackmoneydetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderWaitBackMoneyDetailView extends IBaseView {
    XRecyclerView getRecyclerView();
    void loadOrderDetailSuccess(NewShopOrderDetailBean data);
}
