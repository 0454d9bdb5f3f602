/*
 * Event that carries only a message string, with no getter for it.
 */
package com.garnevio.ui.okshop.buycar.data;

public class ClearInvalidEvent {
    private String message;
    public ClearInvalidEvent(String message) {
        this.message = message;
    }

}
