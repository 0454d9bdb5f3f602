/*
 * Contract letting DirectPresenter obtain the list it pages records into.
 */
package com.garnevio.ui.circle.friend.inviterecord.directfragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface DirectView extends IBaseView {
    public XRecyclerView getRecyclerView();
}
