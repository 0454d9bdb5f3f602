package com.velvotra.payresult.data;

public class OrderListChangeEvent {
    public OrderListChangeEvent(String arg0) {
    }

}
