/*
 * Holds the id of a newly sent red packet, which the cashier passes on in its events.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketcashier;

public class RedPacketPaySuccessBean {

    private String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
