/*
 * Holds one goods entry of a group save activity as mutable String fields plus an int status, each
 * with a plain getter and setter. It implements Serializable, and every field is a String or an
 * int, so instances can go through standard Java object serialization. Only getInventory changes
 * what it hands back; every other accessor returns the stored value as is.
 */
package com.velvotra.groupworkmanager.groupworksavemanager.groupworksavelist.fragment.data;

import com.garnevio.baselibrary.utils.StrUtils;

import java.io.Serializable;

public class GroupSaveActivityGoodsBean implements Serializable {
    private String inventory;
    private String activityId;
    private String saveGoodsId;
    private String goodsId;
    private String goodsName;
    private String goodsLogo;
    /**
     * Kept as text, so this class neither parses nor checks the price format.
     */
    private String discountPrice;//折扣价
    /**
     * Defaults to 0 until setGoodsStatus is called; this class gives the codes no meaning.
     */
    private int goodsStatus;
    // 驳回理由
    private String reviewFailReason;
    // 禁用理由
    private String disableReason;

    public String getInventory() {
        // Substitutes the text "0" whenever StrUtils.isEmpty judges the stored value empty,
        // leaving the field untouched; after setInventory("12") the call returns "12".
        if (StrUtils.isEmpty(inventory)){
            return "0";
        }
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSaveGoodsId() {
        return saveGoodsId;
    }

    public void setSaveGoodsId(String saveGoodsId) {
        this.saveGoodsId = saveGoodsId;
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

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * Unlike inventory, no default is applied here, so an unset reason comes back null.
     */
    public String getReviewFailReason() {
        return reviewFailReason;
    }

    public void setReviewFailReason(String reviewFailReason) {
        this.reviewFailReason = reviewFailReason;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }
}
