package com.velvotra.order.fragment.data;

public class ApplySaleAfterEvent {
    private String orderNumber;

    private String type;

    public ApplySaleAfterEvent(String arg0, String arg1) {
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getType() {
        return type;
    }

}
