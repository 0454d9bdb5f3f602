/*
 * Holds one order's details for display: order number, goodsImgs, goods name, payMoney, phone,
 * address, consignee, pay and create times, an int payType, and a logistics abbreviation and
 * number. Money and times are kept as strings as received, so any arithmetic or date handling must
 * parse them first. With no setters or constructor, every field stays null, or 0 for payType,
 * unless filled from outside.
 */
package com.garnevio.entity;

public class equityOrderDetailEntity {

    private String orderNo;
    private String goodsImgs;
    private String goodsName;
    private String payMoney;
    private String phoneNumber;
    private String address;
    private String payTime;
    private String createTime;
    private String consignee;
    private int payType;
    private String logisticsAbbreviation;
    private String logisticsNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getPayType() {
        return payType;
    }

    public String getLogisticsAbbreviation() {
        return logisticsAbbreviation;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }
}
