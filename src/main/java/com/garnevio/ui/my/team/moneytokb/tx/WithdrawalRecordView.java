/*
 * View contract with no methods of its own; WithdrawalRecordPresenter is typed on it.
 */
package com.garnevio.ui.my.team.moneytokb.tx;

import com.elvatra.mvpframework.view.IBaseView;

public interface WithdrawalRecordView extends IBaseView {
}
