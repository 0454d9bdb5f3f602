/*
 * Lets ShowGoldExchangePresenter reach the fragment's XRecyclerView so its page controller can
 * fill it.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList.fragment;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

public interface ShowGoldExchangeView extends IBaseView {
    XRecyclerView getRecyclerView();
}
