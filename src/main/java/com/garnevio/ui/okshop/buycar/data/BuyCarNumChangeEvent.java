/*
 * Event for a changed cart quantity, carrying a type string, goods id, shop id and cart id.
 * goodsId has no getter. The constructor takes type, goodsId, shopId, buyCarId, which is a
 * different order from BuyCarDeleteEvent.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarNumChangeEvent {
    private String goodsId;
    public BuyCarNumChangeEvent(String type, String goodsId, String shopId, String buyCarId) {
        this.type = type;
        this.goodsId = goodsId;
        this.shopId = shopId;
        this.buyCarId = buyCarId;
    }

    private String shopId;

    private String buyCarId;

    private String type;

    public String getShopId() {
        return shopId;
    }

    public String getBuyCarId() {
        return buyCarId;
    }

    public String getType() {
        return type;
    }

}
