/*
 * Event that holds a message string set at construction; the class has no accessor for it.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class OrderListChangeEvent {
    private String message;
    public OrderListChangeEvent(String message) {
        this.message = message;
    }

}
