/*
 * View contract for the channel settings screen, adding nothing to the base view.
 */
package com.garnevio.ui.live.chanlSetting;

import com.elvatra.mvpframework.view.IBaseView;

public interface ChanlSettingView extends IBaseView {

}
