/*
 * Represents one order row with order number, money, types, id, goods name, logo, price, count and
 * express fields. Every field has a getter and a setter, so callers can fill or edit it field by
 * field. Money is a double, while goodsPrice and goodsNum are Strings.
 */
package com.garnevio.entity;

public class OrderEntity {

    private String orderNo;
    /**
     * Stored as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; format the value
     * before showing it.
     */
    private double totalMoney;
    private String type;
    private int orderType;
    private String id;
    private String goodsName;
    private String goodsLogo;
    private String express;
    /**
     * A primitive int, so it reads 0 when never set, unlike status.
     */
    private int total;
    private String goodsPrice;
    private String goodsNum;
    /**
     * A boxed Integer rather than an int, so it can hold null; getStatus then returns null, and
     * unboxing that into an int throws NullPointerException.
     */
    private Integer status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
