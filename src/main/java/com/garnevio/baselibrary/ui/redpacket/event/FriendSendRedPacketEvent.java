package com.garnevio.baselibrary.ui.redpacket.event;

public class FriendSendRedPacketEvent {
    public FriendSendRedPacketEvent(String arg0, String arg1, String arg2) {
    }

}
