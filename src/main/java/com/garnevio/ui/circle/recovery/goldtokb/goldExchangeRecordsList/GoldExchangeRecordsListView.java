/*
 * View contract for the records tab screen; it adds nothing to IBaseView.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList;

import com.elvatra.mvpframework.view.IBaseView;

public interface GoldExchangeRecordsListView extends IBaseView {
}
