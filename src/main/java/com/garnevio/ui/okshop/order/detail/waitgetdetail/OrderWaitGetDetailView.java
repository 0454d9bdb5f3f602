/*
 * Callbacks a presenter invokes on the awaiting-receipt order screen, plus access to that screen's
 * RecyclerView.
 */
package com.garnevio.ui.okshop.order.detail.waitgetdetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderWaitGetDetailView extends IBaseView {
    void sureGetSuccess();
    void loadOrderDetailSuccess(NewShopOrderDetailBean mData);
    XRecyclerView getRecyclerView();
}
