/*
 * Gives the presenter the activity's recycler view so it can drive paging.
 */
package com.garnevio.ui.circle.recovery.goldlist;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface GoldListView extends IBaseView {
    XRecyclerView getRecyclerView();
}
