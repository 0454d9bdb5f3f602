/*
 * Contract that lets the presenter reach the activity's recycler view to drive paging.
 */
package com.garnevio.ui.live.taskMsage;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface TaskMessageView extends IBaseView {
    XRecyclerView getRecyclerView();
}
