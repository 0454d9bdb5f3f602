package com.garnevio.ui.my.payDetail;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

/**
 * Exposes the recycler view that the presenter's page controller fills.
 */
public interface PayDetailView extends IBaseView {
    XRecyclerView getRecyclerView();
}
