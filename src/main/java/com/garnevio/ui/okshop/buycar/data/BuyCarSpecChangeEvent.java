/*
 * Bundles a specification choice for one cart entry: cart id, goods id, spec key, spec name and
 * image. The single constructor sets every field at creation, and each field can later be replaced
 * through its setter. No field is checked for null.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarSpecChangeEvent {
    private String buyCarId;
    private String goodsId;
    /**
     * Key and name are separate fields and nothing ties them together, so separate setter calls
     * can leave them out of step.
     */
    private String goods_spec_key;
    private String goods_spec_name;
    private String goods_img;

    public BuyCarSpecChangeEvent(String buyCarId, String goodsId, String goods_spec_key, String goods_spec_name, String goods_img) {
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
}
