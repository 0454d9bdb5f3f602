/*
 * Holds a name-authentication fee and a flag for whether payment is required; both are kept as
 * strings, so callers must read the flag's text themselves.
 */
package com.garnevio.ui.channel.nameAuth.data;

/**
 * 姓名认证 认证费和是否需要支付
 */
public class AuthPayAndMoneyEntity {
    /**
     * 是否需要支付
     */
    private String isAuthPay;

    /**
     * 认证费
     */
    private String money;

    public String getIsAuthPay() {
        return isAuthPay;
    }

    public void setIsAuthPay(String isAuthPay) {
        this.isAuthPay = isAuthPay;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
