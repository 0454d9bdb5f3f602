/*
 * Gives TeamOrderCompletePresenter access to the fragment's XRecyclerView for its paging
 * controller.
 */
package com.garnevio.ui.fragment.team.teamOrderAll.teamOrderComplete;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface TeamOrderCompleteView extends IBaseView {

    XRecyclerView getRecyclerView();
}
