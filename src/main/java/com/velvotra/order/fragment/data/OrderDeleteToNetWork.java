package com.velvotra.order.fragment.data;

public class OrderDeleteToNetWork {
    private String orderId;
    public OrderDeleteToNetWork(String orderId) {
        this.orderId = orderId;
    }

}
