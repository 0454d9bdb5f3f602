/*
 * Lets the reward list presenter get the activity's recycler so it can drive paging.
 */
package com.garnevio.ui.live.rewardlist;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface RewardListView extends IBaseView {
    XRecyclerView getRecyclerView();
}
