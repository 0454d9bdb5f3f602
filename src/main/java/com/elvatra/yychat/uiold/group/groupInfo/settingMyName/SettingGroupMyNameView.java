/*
 * View contract for the name screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.uiold.group.groupInfo.settingMyName;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingGroupMyNameView extends IBaseView {

}
