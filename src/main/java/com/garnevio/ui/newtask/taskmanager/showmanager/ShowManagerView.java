/*
 * View contract for a task-state page, requiring access to its XRecyclerView list.
 */
package com.garnevio.ui.newtask.taskmanager.showmanager;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ShowManagerView extends IBaseView {
    XRecyclerView  getRecyclerView();
}
