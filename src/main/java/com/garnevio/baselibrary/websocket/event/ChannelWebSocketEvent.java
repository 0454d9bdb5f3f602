/*
 * Wraps one websocket message string in an event object, set by the constructor.
 */
package com.garnevio.baselibrary.websocket.event;

public class ChannelWebSocketEvent {
    private String message;
    public ChannelWebSocketEvent(String message) {
        this.message = message;
    }

}
