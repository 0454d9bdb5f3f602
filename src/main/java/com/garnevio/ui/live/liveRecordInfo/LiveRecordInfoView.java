/*
 * Callback the record presenter uses to hand the loaded entity to its screen.
 */
package com.garnevio.ui.live.liveRecordInfo;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.LiveDetailsEntity;

public interface LiveRecordInfoView extends IBaseView{
    void setData(LiveDetailsEntity entity);
}
