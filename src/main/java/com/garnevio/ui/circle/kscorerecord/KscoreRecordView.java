/*
 * Contract through which the record presenter reaches the list widget it pages data into.
 */
package com.garnevio.ui.circle.kscorerecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface KscoreRecordView extends IBaseView {
    XRecyclerView getRecyclerView();
}
