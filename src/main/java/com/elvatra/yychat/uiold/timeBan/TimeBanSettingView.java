/*
 * Empty view contract for TimeBanSettingPresenter, adding nothing to IBaseView.
 */
package com.elvatra.yychat.uiold.timeBan;

import com.elvatra.mvpframework.view.IBaseView;

public interface TimeBanSettingView extends IBaseView {
}
