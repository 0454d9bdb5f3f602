/*
 * Contract that lets the charge-channel presenter reach the activity's list view to drive paged
 * loading.
 */
package com.garnevio.ui.channel.chargeChannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ChargeChannelView extends IBaseView {
    XRecyclerView getRecyclerView();
}
