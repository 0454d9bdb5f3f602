/*
 * Callback through which the loaded channel settings reach the settings screen.
 */
package com.garnevio.ui.channel.authSetting;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ChanlSetEntity;

public interface AuthSettingView extends IBaseView {

    void setData(ChanlSetEntity data);

}
