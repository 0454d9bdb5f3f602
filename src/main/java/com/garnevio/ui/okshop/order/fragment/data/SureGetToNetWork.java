package com.garnevio.ui.okshop.order.fragment.data;

public class SureGetToNetWork {
    private String orderId;
    public SureGetToNetWork(String orderId) {
        this.orderId = orderId;
    }

}
