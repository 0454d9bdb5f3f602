/*
 * Sending interface that the services' binders implement for clients.
 */
package com.elvatra.yychat.service;

/**
 * tcp发送消息接口
 *
 */
public interface WebSendMessage {
    /**
     * Sends one text frame over the current socket.
     */
    public void sendMessage(String message);
}
