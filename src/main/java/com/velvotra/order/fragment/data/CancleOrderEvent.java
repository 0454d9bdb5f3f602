package com.velvotra.order.fragment.data;

public class CancleOrderEvent {
    private String orderId;

    public CancleOrderEvent(String arg0, String arg1) {
    }

    public String getOrderId() {
        return orderId;
    }

}
