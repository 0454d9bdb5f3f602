/*
 * Contract the completed-order detail screen implements, so its presenter can reach the list and
 * deliver the loaded detail or a deletion result.
 */
package com.garnevio.ui.okshop.order.detail.waitevaluatedetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderWaitEvaluateDetailView extends IBaseView {

    public XRecyclerView getRecyclerView();

    public void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    public void deleteSuccess();

}
