/*
 * Event that carries only a message string, which is never read here.
 */
package com.garnevio.ui.okshop.addressmanager.data;

public class AddressUpdateEvent {
    private String message;
    public AddressUpdateEvent(String message) {
        this.message = message;
    }

}
