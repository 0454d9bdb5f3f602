package com.velvotra.order.fragment.data;

public class WaitGetSureGetEvent {
    private String orderId;

    public WaitGetSureGetEvent(String arg0) {
    }

    public String getOrderId() {
        return orderId;
    }

}
