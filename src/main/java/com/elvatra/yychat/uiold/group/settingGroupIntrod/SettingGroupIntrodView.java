/*
 * View contract for the introduction screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.uiold.group.settingGroupIntrod;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingGroupIntrodView extends IBaseView {

}
