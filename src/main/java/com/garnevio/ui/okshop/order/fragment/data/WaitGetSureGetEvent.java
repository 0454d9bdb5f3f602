/*
 * Event that carries one order id, set in the constructor and read back through getOrderId.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class WaitGetSureGetEvent {
    private String orderId;

    public WaitGetSureGetEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

}
