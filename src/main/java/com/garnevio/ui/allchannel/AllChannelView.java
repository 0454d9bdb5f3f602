/*
 * Gives the channel presenter access to the activity's XRecyclerView for paging.
 */
package com.garnevio.ui.allchannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AllChannelView extends IBaseView {
    XRecyclerView getRecyclerView();
}
