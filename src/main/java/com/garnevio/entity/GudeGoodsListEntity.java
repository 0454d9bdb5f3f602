/*
 * Mutable data holder for one goods item in a list: id, name, description, logo, category, two
 * prices, sales volume and inventory, each kept in its own field with a plain getter and setter
 * and no checks.
 */
package com.garnevio.entity;

public class GudeGoodsListEntity {

    private int salesVolume;
    private int id;
    private String goodsName;
    private String des;
    private String goodsLogo;
    private int goodsCategory;
    /**
     * goodsOrgprice and goodsPrice are separate doubles; nothing here requires one to be at or
     * below the other, so a difference taken as goodsOrgprice minus goodsPrice can be zero or
     * negative, for example 80.0 and 99.0 give -19.0.
     */
    private double goodsOrgprice;
    private double goodsPrice;
    private int inventory;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsLogo(String goodsLogo) {
        this.goodsLogo = goodsLogo;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsOrgprice(double goodsOrgprice) {
        this.goodsOrgprice = goodsOrgprice;
    }

    public double getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public void setGoodsCategory(int goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public int getGoodsCategory() {
        return goodsCategory;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getInventory() {
        return inventory;
    }
}
