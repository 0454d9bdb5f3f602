/*
 * Holds one gold ledger row's name, image, amount, time and type as strings read through getters.
 * exchangeCoin stays raw text, so any sum needs parsing.
 */
package com.garnevio.ui.circle.recovery.goldlist;

/**
 * One gold income or expense; exchangeType picks the sign.
 */
public class GoldListBean {

    private String name;

    private String img;

    private String exchangeCoin;

    private String exchangeTime;

    private String exchangeType;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getExchangeCoin() {
        return exchangeCoin;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getExchangeType() {
        return exchangeType;
    }

}
