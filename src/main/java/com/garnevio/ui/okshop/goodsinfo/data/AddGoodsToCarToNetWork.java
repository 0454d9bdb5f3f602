/*
 * Bundles the values of one add-to-cart request (goods id, spec key, goods count field and spec
 * name) as plain strings, filled by the constructor and changeable through setters.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

public class AddGoodsToCarToNetWork {
    private String goodsId;  // 商品id
    private String specKey; // 规格key
    /**
     * Kept as a String with no parsing or range check, so any numeric rule must be enforced before
     * this object is built.
     */
    private String goodsNum;
    private String keyName;// 规格名称

    public AddGoodsToCarToNetWork(String goodsId, String specKey, String goodsNum, String keyName) {
        this.goodsId = goodsId;
        this.specKey = specKey;
        this.goodsNum = goodsNum;
        this.keyName = keyName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
