/*
 * Empty view interface extending IBaseView; FriendSettingPresenter is typed against it.
 */
package com.garnevio.ui.im.friendSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface FriendSettingView extends IBaseView {
}
