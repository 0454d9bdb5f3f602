/*
 * Lets a bound component hand one text frame to the service's socket.
 */
package com.garnevio.baselibrary.websocket;

public interface WebSendMessage {
    void sendMessage(String data);
}
