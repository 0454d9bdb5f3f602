/*
 * Event that carries only a message string, with no getter for it.
 */
package com.garnevio.ui.okshop;

public class OpenEquitySuccessEvent {
    private String message;
    public OpenEquitySuccessEvent(String message) {
        this.message = message;
    }

}
