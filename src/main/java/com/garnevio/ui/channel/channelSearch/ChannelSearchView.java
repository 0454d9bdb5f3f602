/*
 * Contract that lets the search presenter reach the activity's list view so it can drive paged
 * loading into it.
 */
package com.garnevio.ui.channel.channelSearch;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ChannelSearchView extends IBaseView {
    XRecyclerView getRecyclerView();
}
