/*
 * Lets the list presenter reach the activity's recycler view and selected tab index.
 */
package com.garnevio.ui.live.liveList;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface LiveListView extends IBaseView {

    XRecyclerView getRecyclerView();
    int getType();
}
