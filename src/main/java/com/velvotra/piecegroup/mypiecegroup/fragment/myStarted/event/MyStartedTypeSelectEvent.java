/*
 * Wraps a chosen GroupBuyingTypeSelectBean so a type selection travels as one event object; the
 * bean is set at construction and can be replaced later.
 */
package com.velvotra.piecegroup.mypiecegroup.fragment.myStarted.event;

import com.velvotra.piecegroup.mypiecegroup.fragment.dialog.Bean.GroupBuyingTypeSelectBean;

public class MyStartedTypeSelectEvent {
    public GroupBuyingTypeSelectBean getData() {
        return data;
    }

    public void setData(GroupBuyingTypeSelectBean data) {
        this.data = data;
    }

    private GroupBuyingTypeSelectBean data;

    public MyStartedTypeSelectEvent(GroupBuyingTypeSelectBean data){
        this.data = data;
    }
}
