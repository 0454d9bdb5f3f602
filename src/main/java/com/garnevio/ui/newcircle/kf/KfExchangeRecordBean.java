/*
 * One exchange record: the kfraction amount, the exchange time and the kmoney received, all kept
 * as strings with getters only.
 */
package com.garnevio.ui.newcircle.kf;

public class KfExchangeRecordBean {

    private String kfraction;
    private String exchangeTime;
    private String kmoney;

    public String getKfraction() {
        return kfraction;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getKmoney() {
        return kmoney;
    }
}
