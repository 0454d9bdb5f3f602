package com.garnevio.ui.okshop.order.fragment.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class SureGetToNetWork {
    private String orderId;
    public SureGetToNetWork(String orderId) {
        this.orderId = orderId;
    }

}
