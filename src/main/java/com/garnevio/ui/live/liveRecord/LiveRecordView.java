/*
 * Callback the history presenter uses to deliver one day's live records.
 */
package com.garnevio.ui.live.liveRecord;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.entity.LiveHistoryEntity;

import java.util.List;

public interface LiveRecordView extends IBaseView{
    void setlist(List<LiveHistoryEntity> data);
}
