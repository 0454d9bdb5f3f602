/*
 * Empty view interface extending IBaseView; GroupSettingPresenter is typed against it.
 */
package com.garnevio.ui.im.groupSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface GroupSettingView extends IBaseView {
}
