package com.garnevio.ui.okshop.order.fragment.data;

public class CancleOrderToNetWork {
    private String reason;
    private String orderId;
    public CancleOrderToNetWork(String orderId, String reason) {
        this.orderId = orderId;
        this.reason = reason;
    }

}
