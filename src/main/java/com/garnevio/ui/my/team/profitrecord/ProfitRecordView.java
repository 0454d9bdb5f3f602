/*
 * The contract through which the profit-record presenter reaches the screen's paged list widget.
 */
package com.garnevio.ui.my.team.profitrecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ProfitRecordView extends IBaseView {

    XRecyclerView getRecyclerView();
}
