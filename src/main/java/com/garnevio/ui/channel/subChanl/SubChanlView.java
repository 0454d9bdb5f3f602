/*
 * Receives the flat channel list that SubChanlPresenter loads for a guild.
 */
package com.garnevio.ui.channel.subChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.channel.ChannelEntity;

import java.util.List;

public interface SubChanlView extends IBaseView {
    void setData(List<ChannelEntity> data);
}
