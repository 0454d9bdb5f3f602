/*
 * View contract for the live-id screen, exposing its recycler view accessor.
 */
package com.garnevio.ui.fragment.liveAuth;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface LiveAuthView extends IBaseView {
    XRecyclerView getRecyclerView();
}
