package com.velvotra.order.fragment.data;

public class OrderDeleteEvent {
    private String orderId;

    public OrderDeleteEvent(String arg0) {
    }

    public String getOrderId() {
        return orderId;
    }

}
