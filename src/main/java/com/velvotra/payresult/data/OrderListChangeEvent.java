package com.velvotra.payresult.data;

public class OrderListChangeEvent {
    private String message;
    public OrderListChangeEvent(String message) {
        this.message = message;
    }

}
