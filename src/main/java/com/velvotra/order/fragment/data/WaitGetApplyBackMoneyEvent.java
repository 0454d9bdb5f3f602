package com.velvotra.order.fragment.data;

public class WaitGetApplyBackMoneyEvent {
    private String orderNumber;

    public WaitGetApplyBackMoneyEvent(String arg0) {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

}
