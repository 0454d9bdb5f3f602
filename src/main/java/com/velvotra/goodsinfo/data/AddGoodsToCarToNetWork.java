/*
 * Holds the four values of an add-to-cart request: goods ID, spec key, quantity and spec name.
 * They are set together in the constructor, and the quantity is kept as a String like the other
 * fields.
 */
package com.velvotra.goodsinfo.data;

public class AddGoodsToCarToNetWork {
    private String goodsId;//商品ID
    private String specKey;//规格key，e.g, 35_22_85
    private String goodsNum;//数量
    private String keyName;//规格名称，e.g, S_玫瑰金色_中国

    /**
     * Takes the arguments in the order goods ID, spec key, quantity, spec name; swapping the two
     * spec strings compiles silently because all four are Strings.
     */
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
