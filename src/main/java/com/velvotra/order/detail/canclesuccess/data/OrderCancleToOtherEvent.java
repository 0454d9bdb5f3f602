package com.velvotra.order.detail.canclesuccess.data;

public class OrderCancleToOtherEvent {
    public OrderCancleToOtherEvent(String arg0) {
    }

}
