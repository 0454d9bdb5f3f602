/*
 * Event that carries the id of one order, set in the constructor and read back unchanged through
 * getOrderId.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class OrderDeleteEvent {
    private String orderId;

    public OrderDeleteEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

}
