/*
 * Contract that gives the anchor presenter the recycler its page controller fills.
 */
package com.garnevio.ui.subscribe.fragment.anchor;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface SubscribeAnchorView extends IBaseView {
    XRecyclerView getRecycler();

}
