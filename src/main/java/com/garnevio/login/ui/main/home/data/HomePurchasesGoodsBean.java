/*
 * Holds one goods item: goodsLogo, goodsName and id, with goodsPrice and hotNumber as strings,
 * plus an int normalExpress. Since the price is text, sorting or summing needs parsing first. All
 * fields are read-only.
 */
package com.garnevio.login.ui.main.home.data;

public class HomePurchasesGoodsBean {
    private String goodsLogo;

    private String goodsPrice;

    private int normalExpress;

    private String goodsName;

    private String hotNumber;

    private String id;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getNormalExpress() {
        return normalExpress;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public String getId() {
        return id;
    }

}
