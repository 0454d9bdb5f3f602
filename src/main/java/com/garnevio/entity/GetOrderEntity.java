/*
 * Collects the data for placing an order: recipient and address fields, express and total money, a
 * carIds string and a list of nested goods lines. Every field has a getter and a setter, so a
 * caller can build the object step by step and then hand it on whole. Money and quantity values
 * are kept as Strings, so no arithmetic or format check happens here.
 */
package com.garnevio.entity;

import java.util.List;

public class GetOrderEntity {

    private String carIds;
    private String address;
    private String consignee;
    private String phoneNumber;
    /**
     * Holds the caller's list reference itself, and the getter returns that same list, so edits
     * through either side show up in both. It stays null until setOrderGoodsDTOS is called.
     */
    private List<OrderGoodsDTOSBean> orderGoodsDTOS;
    private String area;
    private String express;
    private String totalMoney;

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    public void setOrderGoodsDTOS(List<OrderGoodsDTOSBean> orderGoodsDTOS) {
        this.orderGoodsDTOS = orderGoodsDTOS;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    /**
     * One goods line inside the order; being static, it can be created without an outer
     * GetOrderEntity instance. Price and count are Strings, while id is a primitive int that reads
     * 0 until set.
     */
    public static class OrderGoodsDTOSBean {

        private String goodsLogo;
        private String goodsName;
        private String goodsPrice;
        private String num;
        private int id;

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
