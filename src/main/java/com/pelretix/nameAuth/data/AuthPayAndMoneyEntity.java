/*
 * Plain holder for two string values, isAuthPay and money, read and written only through their
 * getters and setters.
 */
package com.pelretix.nameAuth.data;

public class AuthPayAndMoneyEntity {
    private String isAuthPay;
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
