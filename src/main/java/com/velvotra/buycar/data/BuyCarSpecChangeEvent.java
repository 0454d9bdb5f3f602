/*
 * Holds the values for a cart line whose chosen spec has changed: cart ID, goods ID, spec key,
 * spec name and image. The single constructor sets all five, and each can be replaced later
 * through its setter; nothing is checked for null or empty.
 */
package com.velvotra.buycar.data;

public class BuyCarSpecChangeEvent {
    /**
     * Argument order matters because all five are strings: cart ID, goods ID, spec key, spec name,
     * then image, and a swapped pair still compiles.
     */
    public BuyCarSpecChangeEvent(String buyCarId, String goodsId, String goods_spec_key,String goods_spec_name,String goods_img){
        this.buyCarId = buyCarId;
        this.goodsId = goodsId;
        this.goods_spec_key = goods_spec_key;
        this.goods_spec_name = goods_spec_name;
        this.goods_img = goods_img;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    private String buyCarId;
    private String goodsId;
    private String goods_spec_key;
    private String goods_spec_name;

    public String getBuyCarId() {
        return buyCarId;
    }

    public void setBuyCarId(String buyCarId) {
        this.buyCarId = buyCarId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoods_spec_key() {
        return goods_spec_key;
    }

    public void setGoods_spec_key(String goods_spec_key) {
        this.goods_spec_key = goods_spec_key;
    }

    public String getGoods_spec_name() {
        return goods_spec_name;
    }

    public void setGoods_spec_name(String goods_spec_name) {
        this.goods_spec_name = goods_spec_name;
    }

    /**
     * Declared last, but the constructor assigns it like the other four.
     */
    private String goods_img;

}
