/*
 * Gives the presenter the recycler view it wraps in a page controller.
 */
package com.garnevio.ui.live.kbexchange;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface KbExChangeView extends IBaseView{
    XRecyclerView getRecyclerView();
}
