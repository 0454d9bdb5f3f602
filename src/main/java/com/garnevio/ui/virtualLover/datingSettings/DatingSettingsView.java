/*
 * Callbacks DatingSettingsPresenter uses to show loaded settings, show the allowed range and
 * confirm that a save succeeded.
 */
package com.garnevio.ui.virtualLover.datingSettings;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.DatingSettingRange;
import com.garnevio.entity.DattingSettingEntity;

public interface DatingSettingsView  extends IBaseView {

    void setSettingShow(DattingSettingEntity dattingSettingEntity);

    void setRange(DatingSettingRange range);

    void saveSuccess();
}
