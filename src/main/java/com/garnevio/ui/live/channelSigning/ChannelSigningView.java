/*
 * Callbacks the signing presenter uses to hand guild lists, OW details, the current signing and
 * apply success to a screen.
 */
package com.garnevio.ui.live.channelSigning;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ContractGuildListEntity;
import com.garnevio.entity.GuildOwEntity;
import com.garnevio.entity.SignGuildEntity;

import java.util.List;

public interface ChannelSigningView extends IBaseView {
    void setGuild(List<ContractGuildListEntity> guildList);

    void setGuildOW(GuildOwEntity entity);

    void setData(SignGuildEntity entity);

    void applySuccess();
}
