/*
 * Carries one change of a cart line's checked state: a type, shop ID, goods ID, optional cart ID
 * and the new checked flag. It is a plain mutable holder; nothing is validated, and every field
 * can be replaced through its setter after construction.
 */
package com.velvotra.buycar.data;

public class BuyCarCheckStatusChangeEvent {
    private String type;
    private String shopsId;
    private String goodsId;
    private String buycarId;
    /**
     * Full form, taking the cart ID before the flag.
     */
    public BuyCarCheckStatusChangeEvent(String type, String shopsId, String goodsId, String buycarId,boolean ischeck) {
        this.type = type;
        this.shopsId = shopsId;
        this.goodsId = goodsId;
        this.buycarId = buycarId;
        this.ischeck = ischeck;
    }

    /**
     * Omits the cart ID, so buycarId stays null until setBuycarId is called.
     */
    public BuyCarCheckStatusChangeEvent(String type, String shopsId, String goodsId,boolean ischeck) {
        this.type = type;
        this.shopsId = shopsId;
        this.goodsId = goodsId;
        this.ischeck = ischeck;
    }

    /**
     * Returns null for events built with the four-argument constructor unless set later.
     */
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

    /**
     * Declared after its accessors, but both constructors assign it.
     */
    private boolean ischeck;

    public String getType() {
        return type;
    }

    public void setType(String buycarId) {
        this.type = buycarId;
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
