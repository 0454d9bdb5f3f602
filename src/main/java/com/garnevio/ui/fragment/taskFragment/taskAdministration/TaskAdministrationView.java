/*
 * Lets the presenter reach the fragment's XRecyclerView to build its page controller.
 */
package com.garnevio.ui.fragment.taskFragment.taskAdministration;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface TaskAdministrationView extends IBaseView {
    XRecyclerView getRecyclerView();
}
