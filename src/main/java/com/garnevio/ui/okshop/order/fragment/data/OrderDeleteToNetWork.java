package com.garnevio.ui.okshop.order.fragment.data;

public class OrderDeleteToNetWork {
    private String orderId;
    public OrderDeleteToNetWork(String orderId) {
        this.orderId = orderId;
    }

}
