/*
 * Carries one goods row of a group-save offer with its price figures and ids. Every value, prices
 * included, is a String with no setter, so any arithmetic needs parsing by the caller.
 */
package com.velvotra.data;

public class GroupWorkSaveGoods {
    private String goodsLogo;

    private String goodsName;

    /**
     * Prices stay as text: compare or add them only after parsing, and expect null when the answer
     * leaves one out.
     */
    private String goodsOrgPrice;

    private String discountPrice;

    private String savePrice;

    private String earnPrice;

    private String goodsId;

    private String activityId;

    private String activityStatus;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrgPrice() {
        return goodsOrgPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public String getEarnPrice() {
        return earnPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

}
