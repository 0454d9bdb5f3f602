package com.garnevio.ui.okshop.mycollect.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class CollectUpdateToNetWork {
    private String goodsId;
    public CollectUpdateToNetWork(String goodsId) {
        this.goodsId = goodsId;
    }

}
