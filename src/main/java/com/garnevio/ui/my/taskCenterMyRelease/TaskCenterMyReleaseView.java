/*
 * Supplies the recycler that the presenter wraps for paged loading; it must not be null when init
 * runs.
 */
package com.garnevio.ui.my.taskCenterMyRelease;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface TaskCenterMyReleaseView extends IBaseView {
    XRecyclerView getRecyclerView();
}
