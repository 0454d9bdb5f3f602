package com.velvotra.order.fragment.data;

public class WaitSendApplyBackMoneyEvent {
    private String orderNumber;

    public WaitSendApplyBackMoneyEvent(String arg0) {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

}
