/*
 * Event that holds a message string set once in the constructor; no accessor exposes it.
 */
package com.garnevio.ui.okshop.sureorder.data;

public class SureOrderPaySuccessEvent {
    private String message;
    public SureOrderPaySuccessEvent(String message) {
        this.message = message;
    }

}
