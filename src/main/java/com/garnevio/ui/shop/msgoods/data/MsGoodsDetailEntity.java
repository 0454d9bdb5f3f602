/*
 * Holds one flash-sale goods detail, which NewMsGoodsDetailPresenter takes from the detail
 * response and passes to the view's getDetailsSuccess. It is a plain bean: each attribute has a
 * private field with a matching getter and setter. There is no validation, no defaults and no
 * derived value, so an unset String stays null and an unset price stays 0.0.
 */
package com.garnevio.ui.shop.msgoods.data;

public class MsGoodsDetailEntity {

    private String spikeGoodsId;
    private String nickName;
    private String goodsId;
    private String goodsName;
    private String goodsImgs;
    /**
     * Both prices are doubles, while every count below is kept as a String, so callers must parse
     * counts before doing arithmetic on them.
     */
    private double goodsOrgPrice;
    private double goodsPrice;
    private String express;
    private String scale;
    /**
     * speckeyString and specString are two separate text fields, and this class parses neither of
     * them.
     */
    private String speckeyString;
    private String specString;
    /**
     * goodsNumber, limitBuyNumber and sellNumber are kept as text exactly as set, so comparing a
     * purchase against the limit needs parsing on the caller's side.
     */
    private String goodsNumber;
    private String limitBuyNumber;
    private String sellNumber;
    private String desInfo;
    /**
     * status is free text with no allowed values defined here, so any check on it has to be made
     * by callers.
     */
    private String status;
    private String imUserId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSpikeGoodsId() {
        return spikeGoodsId;
    }

    public void setSpikeGoodsId(String spikeGoodsId) {
        this.spikeGoodsId = spikeGoodsId;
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

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public double getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public void setGoodsOrgPrice(double goodsOrgPrice) {
        this.goodsOrgPrice = goodsOrgPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getSpeckeyString() {
        return speckeyString;
    }

    public void setSpeckeyString(String speckeyString) {
        this.speckeyString = speckeyString;
    }

    public String getSpecString() {
        return specString;
    }

    public void setSpecString(String specString) {
        this.specString = specString;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getLimitBuyNumber() {
        return limitBuyNumber;
    }

    public void setLimitBuyNumber(String limitBuyNumber) {
        this.limitBuyNumber = limitBuyNumber;
    }

    public String getSellNumber() {
        return sellNumber;
    }

    public void setSellNumber(String sellNumber) {
        this.sellNumber = sellNumber;
    }

    public String getDesInfo() {
        return desInfo;
    }

    public void setDesInfo(String desInfo) {
        this.desInfo = desInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }
}
