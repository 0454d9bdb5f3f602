/*
 * Plain holder that carries a red packet's id, its type code and its remark together as one
 * object, set in the constructor and readable or replaceable through getters and setters.
 */
package com.garnevio.baselibrary.ui.redpacket.event;

public class LiveSendRedPacketEvent {
    private String redPacketId;
    private String redType;
    private String remark;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public LiveSendRedPacketEvent(String redPacketId,String redType,String remark){
        this.redPacketId = redPacketId;
        this.redType = redType;
        this.remark = remark;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
