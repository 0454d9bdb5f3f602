package com.velvotra.mycollect.data;

public class DeleteCollectGoodsEvent {
    public DeleteCollectGoodsEvent(int arg0, String arg1) {
    }

    private String goodsId;

    private String position;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPosition() {
        return position;
    }

}
