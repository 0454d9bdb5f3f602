/*
 * Holds balance figures as strings, with setters storing raw values and getters handing them back.
 * The four amount getters substitute "0" for an empty value, while the two auth-cost getters
 * return whatever was set, null included.
 */
package com.pelretix.vip.cashier.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class BlanceBean {


    private String authCost;
    private String isAuthCostCollect;
    private String cashMoney;//余额
    private String kbMoney;//卡包
    private String kdMoney;//快到账
    private String serviceCharge;

    public String getIsAuthCostCollect() {
        return isAuthCostCollect;
    }

    public void setIsAuthCostCollect(String isAuthCostCollect) {
        this.isAuthCostCollect = isAuthCostCollect;
    }

    public String getAuthCost() {
        return authCost;
    }

    public void setAuthCost(String authCost) {
        this.authCost = authCost;
    }

    public String getServiceCharge() {
        // StrUtils.isEmpty decides the fallback, so an unset amount reads as "0" and can be shown
        // or parsed without a null check; cashMoney, kbMoney and kdMoney follow the same rule.
        if (StrUtils.isEmpty(serviceCharge)) {
            return "0";
        }
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCashMoney() {
        if (StrUtils.isEmpty(cashMoney)) {
            return "0";
        }
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getKbMoney() {
        if (StrUtils.isEmpty(kbMoney)) {
            return "0";
        }
        return kbMoney;
    }

    public void setKbMoney(String kbMoney) {
        this.kbMoney = kbMoney;
    }

    public String getKdMoney() {
        if (StrUtils.isEmpty(kdMoney)) {
            return "0";
        }
        return kdMoney;
    }

    public void setKdMoney(String kdMoney) {
        this.kdMoney = kdMoney;
    }
}
