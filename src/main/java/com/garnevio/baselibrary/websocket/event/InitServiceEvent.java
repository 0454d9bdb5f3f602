/*
 * Posted by the listener on connection failure; the service then reconnects.
 */
package com.garnevio.baselibrary.websocket.event;

public class InitServiceEvent {

    public InitServiceEvent() {
    }
}
