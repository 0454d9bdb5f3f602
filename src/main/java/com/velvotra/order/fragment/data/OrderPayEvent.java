package com.velvotra.order.fragment.data;

public class OrderPayEvent {
    private String orderNumber;

    private String money;

    private String type;

    public OrderPayEvent(String arg0, String arg1, String arg2) {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

}
