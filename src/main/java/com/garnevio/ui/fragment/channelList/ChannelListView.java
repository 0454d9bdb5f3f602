/*
 * Callbacks the channel presenter uses to deliver the banner, official and hot lists, one callback
 * per request.
 */
package com.garnevio.ui.fragment.channelList;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.HomeBannerEntity;
import com.garnevio.entity.channel.ChannelEntity;

import java.util.List;

public interface ChannelListView extends IBaseView {
    void loadBannerDataSuccess(List<HomeBannerEntity> value);
    void loadOfficalDataSuccess(List<ChannelEntity> list);
    void loadHotDataSuccess(List<ChannelEntity> list);

}
