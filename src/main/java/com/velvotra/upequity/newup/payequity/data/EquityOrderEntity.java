package com.velvotra.upequity.newup.payequity.data;

public class EquityOrderEntity {
    private String orderNo;

    private int userId;

    public String getOrderNo() {
        return orderNo;
    }

    public int getUserId() {
        return userId;
    }

}
