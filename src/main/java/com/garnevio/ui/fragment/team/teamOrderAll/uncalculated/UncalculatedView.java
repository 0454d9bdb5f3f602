/*
 * Gives UncalculatedPresenter the fragment's XRecyclerView to attach its paging controller to.
 */
package com.garnevio.ui.fragment.team.teamOrderAll.uncalculated;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface UncalculatedView extends IBaseView {

    XRecyclerView getRecyclerView();
}
