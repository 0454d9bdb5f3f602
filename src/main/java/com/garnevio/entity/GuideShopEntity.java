/*
 * Holds one goods item's id, name, description, price and logo as strings, plus a select flag.
 * Only select can change through a setter, and it starts false.
 */
package com.garnevio.entity;

public class GuideShopEntity {

    private boolean select;
    private String id;
    private String goodsName;
    private String des;
    private String goodsPrice;
    private String goodsLogo;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDes() {
        return des;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }
}
