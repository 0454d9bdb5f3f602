/*
 * Presenter for the records tab screen; it adds no members.
 */
package com.garnevio.ui.circle.recovery.goldtokb.goldExchangeRecordsList;

import com.garnevio.base.BasePresenter;

public class GoldExchangeRecordsListPresenter extends BasePresenter<GoldExchangeRecordsListView> {
}
