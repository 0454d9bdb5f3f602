/*
 * Event that holds an order id and an order type, both set once in the constructor.
 */
package com.garnevio.ui.okshop.order.fragment.data;

public class CancleOrderEvent {
    private String orderType;
    private String orderId;

    /**
     * The id comes first here, but only the id has a getter.
     */
    public CancleOrderEvent(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

}
