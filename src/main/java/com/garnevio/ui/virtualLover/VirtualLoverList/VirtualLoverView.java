/*
 * Exposes the recycler view that the presenter attaches its page controller to.
 */
package com.garnevio.ui.virtualLover.VirtualLoverList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface VirtualLoverView extends IBaseView {
    XRecyclerView getRecyclerView();
}
