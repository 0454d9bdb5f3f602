/*
 * Lets the album presenter reach the activity's XRecyclerView for paged loading.
 */
package com.garnevio.ui.album.myPayChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface MyPayChanlView extends IBaseView {
    XRecyclerView getRecyclerView();
}
