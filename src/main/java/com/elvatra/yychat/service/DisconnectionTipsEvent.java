/*
 * Event object carrying a single flag, fixed at construction and read through isLogoWebSocket.
 */
package com.elvatra.yychat.service;

public class DisconnectionTipsEvent {

    private boolean isLogoWebSocket;

    public DisconnectionTipsEvent(boolean isLogoWebSocket) {
        this.isLogoWebSocket = isLogoWebSocket;
    }

    public boolean isLogoWebSocket() {
        return isLogoWebSocket;
    }

}
