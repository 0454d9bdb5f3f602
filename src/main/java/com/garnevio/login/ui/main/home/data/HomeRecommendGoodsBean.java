/*
 * Holds one recommended goods item: logo, name, promotion, hotNumber, salesVolume and id strings,
 * an int normalExpress and a price, all read-only through getters.
 */
package com.garnevio.login.ui.main.home.data;

public class HomeRecommendGoodsBean {
    private String goodsLogo;

    private String goodsName;

    private String promotion;

    private int normalExpress;

    private String hotNumber;

    private String salesVolume;

    /**
     * goodsPrice is a boxed Double, unlike the String price in HomePurchasesGoodsBean, so it can
     * be null. Unboxing a null price to double throws NullPointerException.
     */
    private Double goodsPrice;

    private String id;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPromotion() {
        return promotion;
    }

    public int getNormalExpress() {
        return normalExpress;
    }

    public String getHotNumber() {
        return hotNumber;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public String getId() {
        return id;
    }

}
