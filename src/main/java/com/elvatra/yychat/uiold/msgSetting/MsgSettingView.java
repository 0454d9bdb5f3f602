/*
 * View contract for the message settings screen; it adds nothing to IBaseView.
 */
package com.elvatra.yychat.uiold.msgSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface MsgSettingView extends IBaseView {
}
