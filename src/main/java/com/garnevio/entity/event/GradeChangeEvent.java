package com.garnevio.entity.event;

import com.garnevio.live.entity.LiveMsgContentEntity;

/***************************************************************
 * Description: 升降级事件
 ***************************************************************/
public class GradeChangeEvent {
    /**
     * Starts null and is returned exactly as last set; no setter or getter checks for null.
     */
    private LiveMsgContentEntity liveMsgContentEntity;

    public LiveMsgContentEntity getLiveMsgContentEntity() {
        return liveMsgContentEntity;
    }

    public void setLiveMsgContentEntity(LiveMsgContentEntity liveMsgContentEntity) {
        this.liveMsgContentEntity = liveMsgContentEntity;
    }
}
