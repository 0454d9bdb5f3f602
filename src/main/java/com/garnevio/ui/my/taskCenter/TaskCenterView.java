/*
 * View contract that asks the screen for its XRecyclerView, which may be null.
 */
package com.garnevio.ui.my.taskCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface TaskCenterView extends IBaseView {
    XRecyclerView getRecyclerView();
}
