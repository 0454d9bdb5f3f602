/*
 * Contract for the awaiting-shipment detail screen: it receives the loaded order bean and exposes
 * the list view that displays it.
 */
package com.garnevio.ui.okshop.order.detail.waitsenddetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

/**
 * 商城订单 待发货 详情页的见面
 */

public interface OrderWaitSendDetailView extends IBaseView {

    void loadOrderDetailSuccess(NewShopOrderDetailBean detailBean);

    XRecyclerView getRecyclerView();

}
