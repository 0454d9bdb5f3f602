package com.garnevio.ui.okshop.buycar.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class UpdateBuyCarNumToNetWork {
    private String op;
    private String num;
    private String id;
    public UpdateBuyCarNumToNetWork(String id, String num, String op) {
        this.id = id;
        this.num = num;
        this.op = op;
    }

}
