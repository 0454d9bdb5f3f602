/*
 * Carries one red packet's id, type and remark as a single event object, all three set once by the
 * constructor.
 */
package com.garnevio.baselibrary.ui.redpacket.event;

public class FriendSendRedPacketEvent {
    private String remark;
    private String type;
    private String redPacketId;
    public FriendSendRedPacketEvent(String redPacketId, String type, String remark) {
        this.redPacketId = redPacketId;
        this.type = type;
        this.remark = remark;
    }

}
