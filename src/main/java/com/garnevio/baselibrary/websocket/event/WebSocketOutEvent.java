/*
 * Posted by WebSocketManager.close on every client-side close, with or without a socket.
 */
package com.garnevio.baselibrary.websocket.event;

public class WebSocketOutEvent {

    public WebSocketOutEvent() {
    }
}
