/*
 * Data holder for one gift order, with a getter and setter for each field; the equityOrderDetail
 * request returns a list of these. Implementing Serializable lets NewTeamGiftAdapter put a whole
 * instance into an Intent for NewTeamOrderDetailActivity. The nested Params class also implements
 * it, because every non-transient field of a serialized object must itself be serializable.
 */
package com.velvotra.newteam.gift.data;

import java.io.Serializable;

public class equityOrderDetailEntity implements Serializable {

    private int id;
    /**
     * Kept as the server's text; the gift list shows it unchanged in the time column.
     */
    private String createTime;
    private String updateTime;
    private int delFlag;
    private String remark;
    /**
     * Shown as the order number in each gift list row.
     */
    private String orderNo;
    private String consignee;
    private int userId;
    private String phoneNumber;
    /**
     * Passed to LogisticsActivity, which shows it after a fixed label prefix.
     */
    private String address;
    /**
     * Kept as a double and formatted by DoubleUtils.getDoubleString before display.
     */
    private double payMoney;
    private String payTime;
    private int payType;
    private int orderType;
    private int status;
    private String reason;
    private String imNumber;
    private String refundTime;
    private int goodsId;
    private String goodsName;
    private int type;
    private String giftGoodsIds;
    /**
     * Sent to LogisticsActivity and from there to ShopApi.tracesInfo as the courier argument,
     * alongside logisticsNo. A null value is concatenated as the text "null" into the company
     * label.
     */
    private String logisticsAbbreviation;
    /**
     * Tracking number, used both as label text and as the number argument of the traces request.
     */
    private String logisticsNo;
    /**
     * Image reference loaded both into the gift row and into the logistics screen header.
     */
    private String goodsImgs;
    /**
     * Must be null or a serializable Params for the whole entity to travel as an Intent extra.
     */
    private Params params;

    /**
     * Inner (non-static) class, so serializing a Params instance also serializes its enclosing
     * entity; it declares no fields.
     */
    public class Params implements Serializable {
    }


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return payType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setGiftGoodsIds(String giftGoodsIds) {
        this.giftGoodsIds = giftGoodsIds;
    }

    public String getGiftGoodsIds() {
        return giftGoodsIds;
    }

    public void setLogisticsAbbreviation(String logisticsAbbreviation) {
        this.logisticsAbbreviation = logisticsAbbreviation;
    }

    public String getLogisticsAbbreviation() {
        return logisticsAbbreviation;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }
}
