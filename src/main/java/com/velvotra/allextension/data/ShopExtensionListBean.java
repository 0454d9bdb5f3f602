/*
 * Holds one goods entry as eight String fields, each read and written through a plain getter and
 * setter with no checks, conversion or defaults beyond null.
 */
package com.velvotra.allextension.data;

public class ShopExtensionListBean {
    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    private String goodsImgs;
    /**
     * Kept as text like every other field, so any numeric use of this count needs parsing first,
     * and an unset value stays null.
     */
    private String hotNumber;
    /**
     * The price is also a String; comparing or summing prices needs a conversion the bean does not
     * do.
     */
    private String goodsOrgprice;
    private String normalExpress;
    /**
     * Any flag-like meaning of this value lives in the caller, since the bean stores and returns
     * the text unchanged.
     */
    private String freeShipping;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public void setHotNumber(String hotNumber) {
        this.hotNumber = hotNumber;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public String getNormalExpress() {
        return normalExpress;
    }

    public void setNormalExpress(String normalExpress) {
        this.normalExpress = normalExpress;
    }

    public String getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(String freeShipping) {
        this.freeShipping = freeShipping;
    }
}
