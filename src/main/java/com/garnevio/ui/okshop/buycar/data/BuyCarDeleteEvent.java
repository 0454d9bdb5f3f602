/*
 * Event for removing a cart entry. It carries a type string, goods id, cart id and shop id, but
 * only type and cart id have getters.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarDeleteEvent {
    private String shopId;
    private String goodsId;
    private String type;

    private String buycarId;

    /**
     * The order is type, goodsId, buycarId, shopId. Swapping the three id strings still compiles.
     */
    public BuyCarDeleteEvent(String type, String goodsId, String buycarId, String shopId) {
        this.type = type;
        this.goodsId = goodsId;
        this.buycarId = buycarId;
        this.shopId = shopId;
    }

    public String getType() {
        return type;
    }

    public String getBuycarId() {
        return buycarId;
    }

}
