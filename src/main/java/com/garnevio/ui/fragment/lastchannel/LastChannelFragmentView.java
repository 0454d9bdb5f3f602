/*
 * Lets the presenter reach the fragment's recycler view so it can drive paging.
 */
package com.garnevio.ui.fragment.lastchannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface LastChannelFragmentView extends IBaseView {
    XRecyclerView getRecyclerView();
}
