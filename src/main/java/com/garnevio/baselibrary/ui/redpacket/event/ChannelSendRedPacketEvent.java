package com.garnevio.baselibrary.ui.redpacket.event;

public class ChannelSendRedPacketEvent {
    public ChannelSendRedPacketEvent(String arg0, String arg1, String arg2) {
    }

}
