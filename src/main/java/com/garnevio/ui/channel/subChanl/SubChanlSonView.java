/*
 * View contract for the guild channel screen: setData and setMain receive the presenter's results,
 * getId exposes the guild id, and setJf stores a flag.
 */
package com.garnevio.ui.channel.subChanl;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.ChannelSonEntity;
import com.garnevio.entity.PubChanelEntity;

import java.util.List;

public interface SubChanlSonView extends IBaseView {

    void setData(List<ChannelSonEntity.ListBean> list);
    void setSon (List<PubChanelEntity> pubChanelEntityList);

    void setMain(ChannelSonEntity channelSonEntity);

    String getId();
    void setJf(String isJf);

}
