/*
 * Serializable model of one goods line on the order-confirmation screen, read by
 * NewSureOrderHolder to draw prices and the remark box. The getters for goodsPrice,
 * goodsProfitPrice and goodsExpressPrice turn an empty value into "0", and getGoodsRemark turns it
 * into ""; each writes the default back to the field, so the first such read changes the bean. All
 * other getters return the stored value as is.
 */
package com.garnevio.ui.okshop.sureorder.data;

import com.aliyun.common.utils.StringUtils;

import java.io.Serializable;

public class SureOrderGoodsBean implements Serializable {
    /**
     * shopId : 店铺Id
     * goodsId : 商品Id
     * goodsName : 商品名称
     * goodsNum : 商品数量
     * goodsExpressPrice : 运费
     * goodsSpecName : 规格名称
     * goodsSepcKey : 规格key
     */
    private String shopId;
    private String goodsId;
    private String goodsName;
    private String goodsNum;
    /**
     * Price used for members: it feeds the member total and the discount in NewSureOrderHolder,
     * while goods_OldPrice is used otherwise.
     */
    private String goodsPrice;
    private String goodsProfitPrice;
    private String goodsExpressPrice;
    private String goodsSpecName;
    private String goodsSepcKey;
    /**
     * When non-empty, remark edits are reported by this id instead of by list position.
     */
    private String goodsBuyCarId;
    /**
     * Capitalised field name; setShopName assigns it without "this" because the parameter name
     * differs in case.
     */
    private String ShopName;
    private String goodsImg;

    /**
     * Returning "" rather than null lets the holder compare typed text with equals and treat a
     * cleared box as unchanged.
     */
    public String getGoodsRemark() {
        if (StringUtils.isEmpty(goodsRemark)) {
            goodsRemark = "";
        }
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    /**
     * Unlike goodsPrice this getter supplies no "0" default; the holder uses it for the shown unit
     * price, the subtotal and the non-member total.
     */
    private String goods_OldPrice;

    private  String goodsRemark;
    public String getGoods_OldPrice() {
        return goods_OldPrice;
    }

    public void setGoods_OldPrice(String goods_OldPrice) {
        this.goods_OldPrice = goods_OldPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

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

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * "0" keeps the holder's arithmetic working when the price is missing, e.g. an empty price
     * with quantity 3 and express 5 gives a member total of 5.0.
     */
    public String getGoodsPrice() {
        if (StringUtils.isEmpty(goodsPrice)) {
            goodsPrice = "0";
        }
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Same empty-to-"0" rule as getGoodsPrice, also stored back into the field.
     */
    public String getGoodsProfitPrice() {
        if (StringUtils.isEmpty(goodsProfitPrice)) {
            goodsProfitPrice = "0";
        }
        return goodsProfitPrice;
    }

    public void setGoodsProfitPrice(String goodsProfitPrice) {
        this.goodsProfitPrice = goodsProfitPrice;
    }

    /**
     * The fee is added once per line, not per unit, so with "0" substituted an empty fee leaves
     * the total as price × quantity.
     */
    public String getGoodsExpressPrice() {
        if (StringUtils.isEmpty(goodsExpressPrice)) {
            goodsExpressPrice = "0";
        }
        return goodsExpressPrice;
    }

    public void setGoodsExpressPrice(String goodsExpressPrice) {
        this.goodsExpressPrice = goodsExpressPrice;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getGoodsSepcKey() {
        return goodsSepcKey;
    }

    public void setGoodsSepcKey(String goodsSepcKey) {
        this.goodsSepcKey = goodsSepcKey;
    }

    public String getGoodsBuyCarId() {
        return goodsBuyCarId;
    }

    public void setGoodsBuyCarId(String goodsBuyCarId) {
        this.goodsBuyCarId = goodsBuyCarId;
    }
}
