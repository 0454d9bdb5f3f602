/*
 * Holds the result of one exchange returned by MyKfPresenter.kfractionExchangeKmoney. MyKfActivity
 * copies each of its four fields into an intent extra for ExchangeResultActivity. The accessors do
 * no checks, so unset amounts read as 0 and an unset time reads as null.
 */
package com.garnevio.ui.newcircle.kf;

public class ExchangeResultBean {

    /**
     * Passed on unchanged as the DATE extra and shown as text, so its format is whatever the
     * response supplies.
     */
    private String exchangeTime;
    private double kfraction; //k分
    private double kmoney; //k币
    private double kmoneyCommission;//手续费

    public double getKfraction() {
        return kfraction;
    }

    public void setKfraction(double kfraction) {
        this.kfraction = kfraction;
    }

    public double getKmoney() {
        return kmoney;
    }

    public void setKmoney(double kmoney) {
        this.kmoney = kmoney;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public double getKmoneyCommission() {
        return kmoneyCommission;
    }

    public void setKmoneyCommission(double kmoneyCommission) {
        this.kmoneyCommission = kmoneyCommission;
    }
}
