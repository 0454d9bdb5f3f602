/*
 * Contract between a task page and its presenter: the list to page into, plus the status and
 * channel filters.
 */
package com.garnevio.ui.chanlTaskCenter;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ChanlTaskView extends IBaseView {
     void getData();

     XRecyclerView getRecyclerView();
     String status();
     String id();
}
