/*
 * Carries one shop goods item's values as eight String fields with a getter and setter each, doing
 * no validation, parsing or conversion.
 */
package com.garnevio.ui.okshop.base;

/**
 * 商城子item参数封装类
 *
 */

public class ShopItemBean {
    /**
     * Price, profit and the status values are Strings too, so any number formatting or comparison
     * falls to whoever reads them; fields never set stay null.
     */
    private String goodsName,goodsImg,goods_price,goods_cuxiao_status,goods_mail_status,goods_hot,goods_profit,goodsId;

    /**
     * Each getter returns the field as stored, and each setter replaces it, null included.
     */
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

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_cuxiao_status() {
        return goods_cuxiao_status;
    }

    public void setGoods_cuxiao_status(String goods_cuxiao_status) {
        this.goods_cuxiao_status = goods_cuxiao_status;
    }

    public String getGoods_mail_status() {
        return goods_mail_status;
    }

    public void setGoods_mail_status(String goods_mail_status) {
        this.goods_mail_status = goods_mail_status;
    }

    public String getGoods_hot() {
        return goods_hot;
    }

    public void setGoods_hot(String goods_hot) {
        this.goods_hot = goods_hot;
    }

    public String getGoods_profit() {
        return goods_profit;
    }

    public void setGoods_profit(String goods_profit) {
        this.goods_profit = goods_profit;
    }

    /**
     * The id is kept as text as well, so callers compare it as a string.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
