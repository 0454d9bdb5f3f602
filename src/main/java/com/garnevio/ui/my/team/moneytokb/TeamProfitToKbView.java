/*
 * View contract with a single success callback used by the presenter.
 */
package com.garnevio.ui.my.team.moneytokb;

import com.elvatra.mvpframework.view.IBaseView;

public interface TeamProfitToKbView extends IBaseView {
    void profitSuccess();
}
