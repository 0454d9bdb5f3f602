/*
 * Exposes the screen's recycler view through getRecyclerView.
 */
package com.garnevio.ui.live.forbiddenWords;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ForbiddenWordsView extends IBaseView {
    XRecyclerView getRecyclerView();
}
