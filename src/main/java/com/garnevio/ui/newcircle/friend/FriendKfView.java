/*
 * Lets the presenter reach the list widget and the friend type that chooses which list to load.
 */
package com.garnevio.ui.newcircle.friend;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface FriendKfView extends IBaseView {

    XRecyclerView getRecycler();

    int getFriendType();
}
