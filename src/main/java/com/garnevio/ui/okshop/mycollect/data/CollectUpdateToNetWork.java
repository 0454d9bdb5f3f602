package com.garnevio.ui.okshop.mycollect.data;

public class CollectUpdateToNetWork {
    private String goodsId;
    public CollectUpdateToNetWork(String goodsId) {
        this.goodsId = goodsId;
    }

}
