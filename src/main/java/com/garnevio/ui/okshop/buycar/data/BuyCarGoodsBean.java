/*
 * Mutable cart line used on the cart screen: name, logo, prices, spec, the line's cart id, goods
 * id, the id of its shop, a quantity and a check flag. Every field has a setter, so a line can be
 * built field by field. The check flag and goods_num can then be changed in place.
 */
package com.garnevio.ui.okshop.buycar.data;

public class BuyCarGoodsBean {
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setBuyCarId(String buyCarId) {
        this.buyCarId = buyCarId;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public void setParentShopId(String parentShopId) {
        this.parentShopId = parentShopId;
    }

    private String goodsLogo;

    private String goods_name;

    /**
     * Starts false until setCheck is called.
     */
    private boolean check;

    private String keyName;

    /**
     * Prices stay strings and must be parsed before totals.
     */
    private String goods_price;

    private String discount_price;

    /**
     * Starts at 0. This is an int, unlike the prices, and no range check is done here, so callers
     * keep it within limits.
     */
    private int goods_num;

    private String buyCarId;

    private String goodsId;

    private String specKey;

    private String parentShopId;

    private String commissionPrice;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public boolean isCheck() {
        return check;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getBuyCarId() {
        return buyCarId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpecKey() {
        return specKey;
    }

    public String getParentShopId() {
        return parentShopId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

}
