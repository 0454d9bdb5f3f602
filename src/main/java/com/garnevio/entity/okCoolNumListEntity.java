package com.garnevio.entity;

public class okCoolNumListEntity {

    private String goodsName;
    private String goodsOrgprice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }
}
