/*
 * Contract for a WebSocket connection manager: expose the socket and an integer status, start or
 * stop connecting, report the connection, and send text or bytes.
 */
package com.elvatra.mvpframework.WsManager;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {
    WebSocket getWebSocket();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

}
