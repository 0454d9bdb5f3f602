/*
 * Contract through which FollowPresenter gets the list widget it fills page by page.
 */
package com.garnevio.ui.fragment.follow;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface FollowView extends IBaseView {
    XRecyclerView getRecyclerView();
}
