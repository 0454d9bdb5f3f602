package com.velvotra.upequity.newup.payequity.data;

public class EquityOrderEntity {
    private String orderNo;

    private String userId;

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

}
