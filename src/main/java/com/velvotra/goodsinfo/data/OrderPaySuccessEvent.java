package com.velvotra.goodsinfo.data;

public class OrderPaySuccessEvent {
    public OrderPaySuccessEvent(String arg0) {
    }

}
