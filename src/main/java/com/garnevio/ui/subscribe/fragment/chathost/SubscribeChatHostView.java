/*
 * Gives the presenter the fragment's recycler so paging can attach to it.
 */
package com.garnevio.ui.subscribe.fragment.chathost;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface SubscribeChatHostView extends IBaseView {
    XRecyclerView getRecycler();
}
