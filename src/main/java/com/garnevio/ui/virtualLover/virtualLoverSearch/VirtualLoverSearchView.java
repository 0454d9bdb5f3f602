/*
 * Contract the search presenter needs from its screen: the XRecyclerView its page controller is
 * built on.
 */
package com.garnevio.ui.virtualLover.virtualLoverSearch;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface VirtualLoverSearchView extends IBaseView {
    XRecyclerView getRecyclerView();

}
