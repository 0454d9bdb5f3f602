/*
 * Exposes the recycler view that the presenter's page controller fills with records.
 */
package com.garnevio.ui.circle.kshop.exchangerecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ExchangeRecordView extends IBaseView {
    XRecyclerView getRecyclerView();
}
