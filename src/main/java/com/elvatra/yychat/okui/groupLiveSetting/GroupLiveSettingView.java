/*
 * View contract for the live-setting screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.okui.groupLiveSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupLiveSettingView extends IBaseView {
}
