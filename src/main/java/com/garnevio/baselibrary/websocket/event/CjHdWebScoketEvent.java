/*
 * Carries a websocket message string in an event object fixed at construction.
 */
package com.garnevio.baselibrary.websocket.event;

public class CjHdWebScoketEvent {
    private String message;
    public CjHdWebScoketEvent(String message) {
        this.message = message;
    }

}
