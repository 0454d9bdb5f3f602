package com.garnevio.baselibrary.websocket.event;

public class CjHdWebScoketEvent {
    public CjHdWebScoketEvent(String arg0) {
    }

}
