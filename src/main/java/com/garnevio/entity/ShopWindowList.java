/*
 * Plain holder for one goods entry: an int id, goodsName, goodsLogo, two prices held as text
 * (goodsPrice and goodsOrgprice), des, and an int salesVolume. Each field has only a setter and a
 * getter, so nothing is computed, checked or converted.
 */
package com.garnevio.entity;

public class ShopWindowList {
    private int id;
    private String goodsName;
    private String goodsLogo;
    /**
     * Both prices are Strings, so comparing them needs parsing first; String.compareTo ranks
     * "9.00" above "10.00" because it compares character by character.
     */
    private String goodsPrice;
    private String goodsOrgprice;
    private String des;

    /**
     * An int that reads 0 when never set, where the String fields read null, so an unset volume
     * looks the same as zero sales.
     */
    private int salesVolume;

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return this.id;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public String getGoodsName(){
        return this.goodsName;
    }
    public void setGoodsLogo(String goodsLogo){
        this.goodsLogo = goodsLogo;
    }
    public String getGoodsLogo(){
        return this.goodsLogo;
    }
    public void setGoodsPrice(String goodsPrice){
        this.goodsPrice = goodsPrice;
    }
    public String getGoodsPrice(){
        return this.goodsPrice;
    }
    public void setGoodsOrgprice(String goodsOrgprice){
        this.goodsOrgprice = goodsOrgprice;
    }
    public String getGoodsOrgprice(){
        return this.goodsOrgprice;
    }
    public void setDes(String des){
        this.des = des;
    }
    public String getDes(){
        return this.des;
    }}
