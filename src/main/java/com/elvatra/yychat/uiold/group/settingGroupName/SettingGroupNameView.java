/*
 * View contract for the rename screen; it adds nothing beyond IBaseView.
 */
package com.elvatra.yychat.uiold.group.settingGroupName;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingGroupNameView extends IBaseView {
}
