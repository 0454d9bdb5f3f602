/*
 * Receives loaded live setting data so the screen can fill its form.
 */
package com.garnevio.ui.my.live.liveSetting;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.LiveSetEntity;

public interface LiveSettingView extends IBaseView {
    void setData(LiveSetEntity entity);
}
