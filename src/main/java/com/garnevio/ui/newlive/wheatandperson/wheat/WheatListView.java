/*
 * Contract the wheat list presenter relies on: a RecyclerView for paging, a receiver for the
 * current user's status, plus room id and channel model getters.
 */
package com.garnevio.ui.newlive.wheatandperson.wheat;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface WheatListView extends IBaseView {

    XRecyclerView getRecyclerView();

    String getRoomId();

    String getChannelModel();

    void setNowUserStatus(String status);
}
