/*
 * Read-only row with an int id plus goodsLogo, goodsName, goodsOrgprice and goodsId as strings.
 * The row id and goodsId are separate values, and the price is text.
 */
package com.garnevio.entity;

public class CollectEntity {
    private int id;

    private String goodsLogo;
    private String goodsName;
    private String goodsOrgprice;
    private String goodsId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsOrgprice() {
        return goodsOrgprice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }
}
