package com.velvotra.order.fragment.data;

public class ToEvaluteEvent {
    private String orderNo;

    public ToEvaluteEvent(String arg0) {
    }

    public String getOrderNo() {
        return orderNo;
    }

}
