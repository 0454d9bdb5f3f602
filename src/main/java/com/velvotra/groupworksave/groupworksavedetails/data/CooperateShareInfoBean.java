/*
 * Plain data holder for one group-buy share: the activity id, the goods name and logo, the
 * original, discount, saved and reward prices, and the remaining places, each with a getter and
 * setter.
 */
package com.velvotra.groupworksave.groupworksavedetails.data;

public class CooperateShareInfoBean {
    private String cooperateId;
    private String goodsName;
    private String goodsLogo;
    /**
     * Prices and place counts are kept as strings exactly as set, with no parsing, rounding or
     * null checks. Callers that format or compute with them must parse and validate first.
     */
    private String goodsOrgprice;
    private String discountPrice;
    /**
     * remainingPlaces is a count held as text, so a caller doing arithmetic on it must convert it
     * first.
     */
    private String remainingPlaces;
    private String savePrice;
    private  String rewardPrice;

    public String getRewardPrice() {
        return rewardPrice;
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = rewardPrice;
    }

    public String getCooperateId() {
        return cooperateId;
    }

    public void setCooperateId(String cooperateId) {
        this.cooperateId = cooperateId;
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

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setGoodsOrgprice(String goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getRemainingPlaces() {
        return remainingPlaces;
    }

    public void setRemainingPlaces(String remainingPlaces) {
        this.remainingPlaces = remainingPlaces;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }
}
