/*
 * Gives the presenter the list that the paged history results are loaded into.
 */
package com.garnevio.ui.my.recentVisit;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface RecentVisitView extends IBaseView {
    /**
     * 获取recyclerView
     */
    XRecyclerView getRecyclerView();
}
