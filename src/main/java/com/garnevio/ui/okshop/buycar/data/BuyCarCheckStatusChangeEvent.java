/*
 * Holds a checked or unchecked state change for a cart entry. The entry is named by a type string
 * plus shop, goods and optional cart ids. All fields are plain mutable values with getters and
 * setters, and nothing here checks or reads them.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarCheckStatusChangeEvent {

    private String type;
    private String shopsId;
    private String goodsId;
    private String buycarId;

    /**
     * Because the field is named ischeck, its accessors are isIscheck and setIscheck.
     */
    private boolean ischeck;

    public BuyCarCheckStatusChangeEvent(String type, String shopsId, String goodsId, String buycarId, boolean ischeck) {
        this.type = type;
        this.shopsId = shopsId;
        this.goodsId = goodsId;
        this.buycarId = buycarId;
        this.ischeck = ischeck;
    }

    /**
     * This constructor leaves buycarId null, so a receiver calling getBuycarId must handle null
     * when it was used.
     */
    public BuyCarCheckStatusChangeEvent(String type, String shopsId, String goodsId, boolean ischeck) {
        this.type = type;
        this.shopsId = shopsId;
        this.goodsId = goodsId;
        this.ischeck = ischeck;
    }

    public String getBuycarId() {
        return buycarId;
    }

    public void setBuycarId(String buycarId) {
        this.buycarId = buycarId;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopsId() {
        return shopsId;
    }

    public void setShopsId(String shopsId) {
        this.shopsId = shopsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
