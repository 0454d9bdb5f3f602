/*
 * Contract letting SpreadPresenter obtain the list it pages records into.
 */
package com.garnevio.ui.circle.friend.inviterecord.spreadfragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface SpreadView extends IBaseView {
    public XRecyclerView getRecyclerView();
}
