/*
 * Event that carries a single message string and offers no getter for it.
 */
package com.garnevio.ui.okshop.order.detail.canclesuccess.data;

public class OrderCancleToOtherEvent {
    private String message;
    public OrderCancleToOtherEvent(String message) {
        this.message = message;
    }

}
