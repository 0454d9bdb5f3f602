/*
 * Describes one cart item that can no longer be bought: its name, image, the reason text and goods
 * ID, plus an optional cart line ID. Values are stored as given with no checks, and each field has
 * a getter and a setter.
 */
package com.velvotra.buycar.data;

public class BuyCarInvalidGoodBean {
    private String goodsName;
    private String goodsImg;
    private String invalidReason;
    private String goodsId;
    private String buycarId;
    /**
     * Full form; the cart line ID comes last, after the goods ID, and all five are plain strings,
     * so swapping two compiles but stores the wrong values.
     */
    public BuyCarInvalidGoodBean(String goodsName, String goodsImg, String invalidReason,String goodsId,String buycarId) {
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.invalidReason = invalidReason;
        this.goodsId = goodsId;
        this.buycarId = buycarId;
    }

    /**
     * Four-argument form without the cart ID; buycarId stays null until setBuycarId is called.
     */
    public BuyCarInvalidGoodBean(String goodsName, String goodsImg, String invalidReason,String goodsId) {
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.invalidReason = invalidReason;
        this.goodsId = goodsId;
    }

    /**
     * Null for beans built with the four-argument constructor unless set afterwards.
     */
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
