/*
 * Event naming a collected goods by id, together with its list position. Both values are fixed at
 * construction.
 */
package com.garnevio.ui.okshop.mycollect.data;

public class DeleteCollectGoodsEvent {
    public DeleteCollectGoodsEvent(int position, String goodsId) {
        this.position = position;
        this.goodsId = goodsId;
    }

    private String goodsId;

    private int position;

    public String getGoodsId() {
        return goodsId;
    }

    public int getPosition() {
        return position;
    }

}
