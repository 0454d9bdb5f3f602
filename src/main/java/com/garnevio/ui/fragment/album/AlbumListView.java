/*
 * Lets the album presenter reach the fragment's list so it can page data into it.
 */
package com.garnevio.ui.fragment.album;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface AlbumListView extends IBaseView {
    XRecyclerView getRecyclerView();
}
