/*
 * Holds an int id, a goodsName and a goodsOrgprice string, all read-only. With no setters they
 * stay null or 0 unless filled from outside.
 */
package com.garnevio.entity;

public class okCoolNumListEntity {
    private int id;

    private String goodsName;
    private String goodsOrgprice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public int getId() {
        return id;
    }
}
