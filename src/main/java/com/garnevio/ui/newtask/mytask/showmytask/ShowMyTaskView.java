/*
 * Contract the task list presenter works through; the fragment exposes its list widget via
 * getRecyclerView.
 */
package com.garnevio.ui.newtask.mytask.showmytask;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ShowMyTaskView extends IBaseView {

    XRecyclerView getRecyclerView();

}
