/*
 * Holds one order list entry as plain string fields, each with a getter and setter, and does no
 * parsing or validation. Three getters replace an empty value with "0", judged by
 * StrUtils.isEmpty. getViewRefundFlag only returns the default and leaves the field unchanged.
 * getOrderCategory and getIsSpike write "0" back into the field, so a read changes the stored
 * state. All other getters return the field as stored, which is null if it was never set.
 */
package com.velvotra.order.fragment.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class NewShopOrderListBean {

    /**
     * Every field is a String, so counts and amounts such as goodsNum, goodsPrice, totalMoney and
     * payMoney are kept as text, and a caller that needs arithmetic must parse them itself.
     */
    private String goodsId;
    private String evaluateStatus;
    private String bphone;
    private String afterSaleType;
    private String businessName;
    private String businessUserId;
    private String hasExpress;
    private String canAfterSale;
    private String id;
    private String orderNo;
    private String orderType;
    private String status;
    private String goodsName;
    private String goodsLogo;
    private String goodsNum;
    private String keyName;
    private String goodsPrice;
    private String express;
    private String totalMoney;
    private String payMoney;
    private String createTime;
    private String address;
    private String nickName;
    private String isSpike;
    private String canRepresentation;
    private String orderCategory;
    private String viewRefundFlag;

    private String officialUserId;
    private String officialNickName;
    private String imUserId;

    /**
     * Returns the default without storing it, so the field keeps its empty value. For example,
     * with viewRefundFlag null, each call returns "0" and the field stays null.
     */
    public String getViewRefundFlag() {
        if (StrUtils.isEmpty(viewRefundFlag)) {
            return "0";
        }
        return viewRefundFlag;
    }

    public void setViewRefundFlag(String viewRefundFlag) {
        this.viewRefundFlag = viewRefundFlag;
    }

    /**
     * Unlike getViewRefundFlag, this stores the default. If orderCategory is null, the first call
     * sets it to "0", and it stays "0" until setOrderCategory assigns another value.
     */
    public String getOrderCategory() {
        if (StrUtils.isEmpty(orderCategory)) {
            orderCategory = "0";
        }
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getCanRepresentation() {
        return canRepresentation;
    }

    public void setCanRepresentation(String canRepresentation) {
        this.canRepresentation = canRepresentation;
    }

    public String getOfficialUserId() {
        return officialUserId;
    }

    public void setOfficialUserId(String officialUserId) {
        this.officialUserId = officialUserId;
    }

    public String getOfficialNickName() {
        return officialNickName;
    }

    public void setOfficialNickName(String officialNickName) {
        this.officialNickName = officialNickName;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    /**
     * Same write-back rule as getOrderCategory: an empty isSpike becomes "0" in the field on first
     * read, so later reads return the stored "0".
     */
    public String getIsSpike() {
        if (StrUtils.isEmpty(isSpike)) {
            isSpike = "0";
        }
        return isSpike;
    }

    public void setIsSpike(String isSpike) {
        this.isSpike = isSpike;
    }

    public String getCanAfterSale() {
        return canAfterSale;
    }

    public void setCanAfterSale(String canAfterSale) {
        this.canAfterSale = canAfterSale;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public void setAfterSaleType(String afterSaleType) {
        this.afterSaleType = afterSaleType;
    }

    public String getBusinessUserId() {
        return businessUserId;
    }

    public void setBusinessUserId(String businessUserId) {
        this.businessUserId = businessUserId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getHasExpress() {
        return hasExpress;
    }

    public void setHasExpress(String hasExpress) {
        this.hasExpress = hasExpress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
