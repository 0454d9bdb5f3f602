/*
 * Holds account amount fields as strings, each read and written through its own getter and setter.
 * The getters for serviceCharge, cashMoney, kbMoney and kdMoney give back "0" in place of an empty
 * value, so callers can parse or show them without a blank check. authCost and isAuthCostCollect
 * come back exactly as they were set.
 */
package com.garnevio.baselibrary.ui.redpacket.redpacketcashier.data;

import com.garnevio.baselibrary.utils.StrUtils;

public class AccountBlanceEntity {
    private String authCost;
    private String serviceCharge;
    private String cashMoney;
    private String kbMoney;
    private String kdMoney;
    private String isAuthCostCollect;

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
        // When StrUtils.isEmpty reports the field empty, "0" is returned in its place. The stored
        // field itself is left unchanged, and the same rule repeats in the three getters below.
        if (StrUtils.isEmpty(serviceCharge)){
            return "0";
        }
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCashMoney() {
        if (StrUtils.isEmpty(cashMoney)){
            return "0";
        }
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getKbMoney() {
        if (StrUtils.isEmpty(kbMoney)){
            return "0";
        }
        return kbMoney;
    }

    public void setKbMoney(String kbMoney) {
        this.kbMoney = kbMoney;
    }

    public String getKdMoney() {
        if (StrUtils.isEmpty(kdMoney)){
            return "0";
        }
        return kdMoney;
    }

    public void setKdMoney(String kdMoney) {
        this.kdMoney = kdMoney;
    }
}
