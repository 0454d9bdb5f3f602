/*
 * Holds display data for one goods entry marked invalid: name, image reference, reason text, goods
 * id and an optional cart id. It is a plain mutable holder with no checks. Callers pick one of the
 * two constructors depending on whether a cart id is known.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarInvalidGoodBean {

    private String goodsName;
    private String goodsImg;
    /**
     * The reason is stored exactly as given; nothing here limits or parses it.
     */
    private String invalidReason;
    private String goodsId;
    private String buycarId;

    public BuyCarInvalidGoodBean(String goodsName, String goodsImg, String invalidReason, String goodsId, String buycarId) {
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.invalidReason = invalidReason;
        this.goodsId = goodsId;
        this.buycarId = buycarId;
    }

    /**
     * This constructor leaves buycarId null, so getBuycarId returns null until setBuycarId is
     * called.
     */
    public BuyCarInvalidGoodBean(String goodsName, String goodsImg, String invalidReason, String goodsId) {
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.invalidReason = invalidReason;
        this.goodsId = goodsId;
    }

    public String getBuycarId() {
        return buycarId;
    }

    public void setBuycarId(String buycarId) {
        this.buycarId = buycarId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
