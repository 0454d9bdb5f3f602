/*
 * Lets the short video presenter reach the screen's list and signal that a page has loaded.
 */
package com.garnevio.ui.live.lookvideo;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface LookVideView extends IBaseView {
    XRecyclerView getRecyclerView();

    void success();

}
