/*
 * Carries the picked goods' id, type, name and score from a K-shop tab to the handler of the
 * exchange. The constructor sets each value once, and only getters read them.
 */
package com.garnevio.ui.circle.kshop;

/**
 * A tap on "exchange" in one of the K-shop tabs.
 */
public class DoExchangeEvent {

    private String goodsId;
    private String goodsType;
    private String goodsName;
    /**
     * score stays a string; a reader must parse it before comparing.
     */
    private String score;

    public DoExchangeEvent(String goodsId, String goodsType, String goodsName, String score) {
        this.goodsId = goodsId;
        this.goodsType = goodsType;
        this.goodsName = goodsName;
        this.score = score;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getScore() {
        return score;
    }
}
