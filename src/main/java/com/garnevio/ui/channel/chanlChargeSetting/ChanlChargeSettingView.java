/*
 * Callback through which the charge-setting presenter hands the fetched fee range to the screen.
 */
package com.garnevio.ui.channel.chanlChargeSetting;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.GuildFeeEntity;

public interface ChanlChargeSettingView extends IBaseView {

    public void setGuildFee(GuildFeeEntity guildFeeEntity);
}
