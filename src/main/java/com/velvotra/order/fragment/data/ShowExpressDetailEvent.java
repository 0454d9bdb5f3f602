package com.velvotra.order.fragment.data;

public class ShowExpressDetailEvent {
    private String orderNo;

    public ShowExpressDetailEvent(String arg0) {
    }

    public String getOrderNo() {
        return orderNo;
    }

}
