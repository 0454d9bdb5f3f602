package com.garnevio.baselibrary.websocket.event;

public class ChannelWebSocketEvent {
    public ChannelWebSocketEvent(String arg0) {
    }

}
