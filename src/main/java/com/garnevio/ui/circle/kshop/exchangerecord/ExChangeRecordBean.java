/*
 * Holds one exchange row's id, image, goods name, type, K-score cost and time as strings, read
 * through getters only.
 */
package com.garnevio.ui.circle.kshop.exchangerecord;

/**
 * One K-shop exchange; goodsType 1 case, 2 goods, 3 pretty number.
 */
public class ExChangeRecordBean {

    private String id;

    private String goodsImage;

    private String goodsName;

    /**
     * goodsType is text, so any check of its codes compares strings such as "1", not ints.
     */
    private String goodsType;

    private String kfraction;

    private String exchangeTime;

    public String getId() {
        return id;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getKfraction() {
        return kfraction;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

}
