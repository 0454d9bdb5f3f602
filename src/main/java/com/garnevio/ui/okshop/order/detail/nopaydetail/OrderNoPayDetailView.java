/*
 * Callbacks the presenter uses: the recycler it pages hot goods into, the loaded order detail, and
 * a successful deletion.
 */
package com.garnevio.ui.okshop.order.detail.nopaydetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.garnevio.ui.okshop.order.detail.data.NewShopOrderDetailBean;

public interface OrderNoPayDetailView extends IBaseView {
    XRecyclerView getRecyclerView();

    void loadOrderDetailSuccess(NewShopOrderDetailBean data);

    void deleteSuccess();
}
