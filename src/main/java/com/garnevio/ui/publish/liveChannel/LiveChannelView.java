/*
 * Callback through which the channel presenter hands fetched channel data to its screen.
 */
package com.garnevio.ui.publish.liveChannel;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.LiveChannelEntity;

public interface LiveChannelView extends IBaseView {
    void setData(LiveChannelEntity data);
}
