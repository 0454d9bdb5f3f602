/*
 * Lets the cancel-success presenter reach the screen's recycler view so it can drive paging into
 * it.
 */
package com.garnevio.ui.okshop.order.detail.canclesuccess;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface OrderCancleSuccessView extends IBaseView {
    XRecyclerView getRecyclerView();
}
