package com.garnevio.ui.okshop.order.fragment.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class CancleOrderToNetWork {
    private String reason;
    private String orderId;
    public CancleOrderToNetWork(String orderId, String reason) {
        this.orderId = orderId;
        this.reason = reason;
    }

}
