/*
 * Holds one order row as plain string fields with getters and setters. getIsSpike is the only
 * accessor with logic: it replaces an empty value with "0" and stores that replacement. All other
 * accessors store and return values unchanged, null included.
 */
package com.garnevio.ui.okshop.order.fragment.data;

import com.aliyun.common.utils.StringUtils;

/**
 * Fields are declared in scattered order between their accessors; declaration order has no effect
 * on behaviour here.
 */
public class NewShopOrderListBean {
    /**
     * Kept as a raw string, and no accessor interprets or defaults it.
     */
    private String canRepresentation;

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

    /**
     * The official-account fields pair with the plain imUserId/nickName fields further down;
     * neither pair is derived from the other here.
     */
    private String officialUserId;

    public String getOfficialNickName() {
        return officialNickName;
    }

    public void setOfficialNickName(String officialNickName) {
        this.officialNickName = officialNickName;
    }

    private String officialNickName;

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

    /**
     * These two fields are declared after their accessors; they are separate from the
     * official-account pair above.
     */
    private String imUserId;
    private String nickName;

    private String bphone;

    public String getBphone() {
        return bphone;
    }

    public void setBphone(String bphone) {
        this.bphone = bphone;
    }

    /**
     * Reading mutates state: when StringUtils.isEmpty reports the field empty, "0" is written back
     * before returning. For example, after setIsSpike("") a read returns "0", and so does every
     * later read until a new value is set.
     */
    public String getIsSpike() {
        if(StringUtils.isEmpty(isSpike)){
            isSpike = "0";
        }
        return isSpike;
    }

    public void setIsSpike(String isSpike) {
        this.isSpike = isSpike;
    }

    /**
     * Within this class only getIsSpike reads this field, so every read through the accessor gets
     * the "0" fallback.
     */
    private String isSpike;

    public String getCanAfterSale() {
        return canAfterSale;
    }



    public void setCanAfterSale(String canAfterSale) {
        this.canAfterSale = canAfterSale;
    }

    /**
     * Unlike isSpike, this field has no default: a missing value comes back as null.
     */
    private String canAfterSale;

    /**
     * The three fields below are stored as given, with no mapping to any fixed set of codes.
     */
    private String goodsId;
    private String evaluateStatus;
    private String afterSaleType;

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

    /**
     * hasExpress is a string rather than a boolean, so callers compare its text themselves.
     */
    private String businessUserId;
    private String businessName;
    private String hasExpress;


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

    /**
     * Counts and amounts such as goodsNum, goodsPrice, totalMoney and payMoney are kept as
     * strings. Any arithmetic must parse them, and a null or empty value reaches the caller
     * unchanged.
     */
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
    private String createTime;
    private String address;
    private String payMoney;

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
