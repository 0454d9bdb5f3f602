/*
 * Holds account balance figures as strings: cash, two other currency amounts, a service charge
 * percentage, an auth cost and an auth-charge switch. The four amount getters return "0" when
 * StrUtils.isEmpty finds the stored value empty, so display code never gets an empty amount from
 * them; authCost and isAuthCostCollect come back as stored and are null if never set.
 */
package com.velvotra.cashier.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class BlanceBean {
    private String cashMoney; //     钱
    private String kbMoney;//K币
    private String kdMoney;//K豆
    private String serviceCharge;  //授权费百分比
    private String authCost;  //授权费
    private String isAuthCostCollect;  //授权收费开关

    /**
     * No fallback here: an unset switch returns null.
     */
    public String getIsAuthCostCollect() {
        return isAuthCostCollect;
    }

    public void setIsAuthCostCollect(String isAuthCostCollect) {
        this.isAuthCostCollect = isAuthCostCollect;
    }

    /**
     * Unlike the amount getters, an unset authCost returns null rather than "0".
     */
    public String getAuthCost() {
        return authCost;
    }

    public void setAuthCost(String authCost) {
        this.authCost = authCost;
    }

    public String getServiceCharge() {
        // Falls back to "0"; for example, an empty or unset value returns "0", while "5" is
        // returned as is.
        if(StrUtils.isEmpty(serviceCharge))
        {
            return "0";
        }
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCashMoney() {
        // Same "0" fallback as getServiceCharge, applied to the cash amount.
        if(StrUtils.isEmpty(cashMoney))
        {
            return "0";
        }
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getKbMoney() {
        // Same "0" fallback, applied to the kbMoney amount.
        if(StrUtils.isEmpty(kbMoney))
        {
            return "0";
        }
        return kbMoney;
    }

    public void setKbMoney(String kbMoney) {
        this.kbMoney = kbMoney;
    }

    public String getKdMoney() {
        // Same "0" fallback, applied to the kdMoney amount.
        if(StrUtils.isEmpty(kdMoney))
        {
            return "0";
        }
        return kdMoney;
    }

    public void setKdMoney(String kdMoney) {
        this.kdMoney = kdMoney;
    }
}
