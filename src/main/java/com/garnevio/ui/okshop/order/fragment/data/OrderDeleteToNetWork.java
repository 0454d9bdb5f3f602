package com.garnevio.ui.okshop.order.fragment.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class OrderDeleteToNetWork {
    private String orderId;
    public OrderDeleteToNetWork(String orderId) {
        this.orderId = orderId;
    }

}
