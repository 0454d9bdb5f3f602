/*
 * Holds one goods line as strings and is Serializable; SureOrderListAdapter reads it to draw each
 * row. Several getters turn a value that StrUtils.isEmpty reports as empty into a default, so
 * callers can do arithmetic or compare strings without a null check. The four total, discount,
 * commission and total-price getters return "0" and leave the field untouched. getGoodsPrice,
 * getGoodsProfitPrice, getGoodsExpressPrice and getGoodsRemark also store their default into the
 * field, so later reads see it. All other getters return the field as it is, which may be null.
 */
package com.velvotra.sureorder.data;

import com.garnevio.baselibrary.utils.StrUtils;

import java.io.Serializable;

public class SureOrderGoodsBean implements Serializable {
    /**
     * shopId : 1
     * shopName : 要账呢
     * goodsId : 1
     * goodsSepcKey : 13252
     * goodsBuyCarId : 1
     * goodsNum : 1
     * goodsPrice : 2
     * goodsProfitPrice : 1
     * goodsExpressPrice : 1.00
     * goodsSpecName : /
     */
    private String goodsImg;
    private String shopId;
    /**
     * This field name starts with a capital letter, unlike the rest, while its accessors are still
     * named getShopName and setShopName.
     */
    private String ShopName;
    private String goodsId;
    private String goodsSepcKey;
    /**
     * When this is empty, the adapter identifies remark edits by list position instead of by this
     * id.
     */
    private String goodsBuyCarId;
    private String goodsName;
    private String goodsNum;
    private String goodsPrice;
    private String goodsProfitPrice;
    private String goodsExpressPrice;
    private String goodsSpecName;
    /**
     * Used as the displayed unit price and as the non-member price in the adapter; unlike
     * goodsPrice it has no default.
     */
    private String goods_OldPrice;
    private String goodsRemark;
    /**
     * Read only in groupWorkSave mode, where it replaces unit price × quantity in the row total
     * before freight is added.
     */
    private String totalPrice;
    private String commissionScale;
    private String totalDiscountAmount;
    private String totalOriginalPrice;
    /**
     * Shown in groupWorkSave rows followed by the group-size label; it has no default, so an unset
     * value is concatenated as is.
     */
    private String groupWorkSaveNum;

    public String getGroupWorkSaveNum() {
        return groupWorkSaveNum;
    }

    public void setGroupWorkSaveNum(String groupWorkSaveNum) {
        this.groupWorkSaveNum = groupWorkSaveNum;
    }

    /**
     * Returns "0" for an empty value so the adapter's new BigDecimal always gets a parsable
     * number, e.g. null gives "0" and then 0.00 on screen.
     */
    public String getTotalOriginalPrice() {
        if (StrUtils.isEmpty(totalOriginalPrice)){
            return "0";
        }
        return totalOriginalPrice;
    }

    public void setTotalOriginalPrice(String totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    /**
     * The adapter shows this as a negative amount in groupWorkSave rows; because an empty value
     * becomes "0", the adapter's empty check always passes and a zero discount is still shown.
     */
    public String getTotalDiscountAmount() {
        if (StrUtils.isEmpty(totalDiscountAmount)) {
            return "0";
        }
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public String getCommissionScale() {
        if (StrUtils.isEmpty(commissionScale)) {
            return "0";
        } else {
            return commissionScale;
        }
    }

    public void setCommissionScale(String commissionScale) {
        this.commissionScale = commissionScale;
    }

    public String getTotalPrice() {
        if (StrUtils.isEmpty(totalPrice)) {
            return "0";
        } else {
            return totalPrice;
        }
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getGoods_OldPrice() {
        return goods_OldPrice;
    }

    public void setGoods_OldPrice(String goods_OldPrice) {
        this.goods_OldPrice = goods_OldPrice;
    }

    /**
     * Stores "" back into the field, so the adapter's remark comparison treats a cleared EditText
     * as unchanged rather than as a new remark.
     */
    public String getGoodsRemark() {
        if (StrUtils.isEmpty(goodsRemark)) {
            goodsRemark = "";
        }
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * Writes "0" back into the field, so member totals and the equity subtraction still get a
     * number when no price was set, e.g. price 0 with old price 10 gives a saving of 10 per item.
     */
    public String getGoodsPrice() {
        if (StrUtils.isEmpty(goodsPrice)) {
            goodsPrice = "0";
        }
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsProfitPrice() {
        if (StrUtils.isEmpty(goodsProfitPrice)) {
            goodsProfitPrice = "0";
        }
        return goodsProfitPrice;
    }

    public void setGoodsProfitPrice(String goodsProfitPrice) {
        this.goodsProfitPrice = goodsProfitPrice;
    }

    /**
     * The "0" default keeps freight addable in every total and makes the freight label read "¥0"
     * instead of "¥null".
     */
    public String getGoodsExpressPrice() {
        if (StrUtils.isEmpty(goodsExpressPrice)) {
            goodsExpressPrice = "0";
        }
        return goodsExpressPrice;
    }

    public void setGoodsExpressPrice(String goodsExpressPrice) {
        this.goodsExpressPrice = goodsExpressPrice;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getGoodsSepcKey() {
        return goodsSepcKey;
    }

    public void setGoodsSepcKey(String goodsSepcKey) {
        this.goodsSepcKey = goodsSepcKey;
    }

    public String getGoodsBuyCarId() {
        return goodsBuyCarId;
    }

    public void setGoodsBuyCarId(String goodsBuyCarId) {
        this.goodsBuyCarId = goodsBuyCarId;
    }


}
