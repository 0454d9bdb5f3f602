/*
 * Event carrying a red packet id, type and remark, set once in the constructor and exposed by no
 * getter.
 */
package com.garnevio.baselibrary.ui.redpacket.event;

public class ChannelSendRedPacketEvent {
    private String remark;
    private String type;
    private String redPacketId;
    public ChannelSendRedPacketEvent(String redPacketId, String type, String remark) {
        this.redPacketId = redPacketId;
        this.type = type;
        this.remark = remark;
    }

}
