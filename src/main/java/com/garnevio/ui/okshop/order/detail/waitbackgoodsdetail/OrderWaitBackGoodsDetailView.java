/*
 * Contract the order detail presenter calls: it provides the list that paging attaches to, and a
 * callback that receives the fetched order, which may be null.
 */
package com.garnevio.ui.okshop.order.detail.waitbackgoodsdetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderWaitBackGoodsDetailView extends IBaseView {

    XRecyclerView getRecyclerView();

    void loadOrderDetailSuccess(NewShopOrderDetailBean data);
}
