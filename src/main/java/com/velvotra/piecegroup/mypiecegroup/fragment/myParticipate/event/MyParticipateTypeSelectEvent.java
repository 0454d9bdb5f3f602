/*
 * Wraps one GroupBuyingTypeSelectBean so it can travel as a single event object, with a getter to
 * read it and a setter to replace it.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myParticipate.event;

import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;

/**
 * desc 我的团购列表类型数据
 */
public class MyParticipateTypeSelectEvent {
    private GroupBuyingTypeSelectBean data;

    public MyParticipateTypeSelectEvent(GroupBuyingTypeSelectBean data) {
        this.data = data;
    }

    public GroupBuyingTypeSelectBean getData() {
        return data;
    }

    public void setData(GroupBuyingTypeSelectBean data) {
        this.data = data;
    }
}
