/*
 * Holds account balance values and related charges as strings. The three balance getters and
 * getServiceCharge return "0" whenever StringUtils.isEmpty reports the stored value empty, so
 * display code gets usable text. getAuthCost and getIsAuthCostCollect return their fields
 * unchanged.
 */
package com.garnevio.ui.my.accounting.data;

import com.aliyun.common.utils.StringUtils;

public class AccountBlanceEntity {
    /**
    kbMoney	String	Y	KB余额
        cashMoney	String	Y	可提现KB余额
        kdMoney	String	Y	KD余额
    */

    private String kbMoney;
    private String cashMoney;
    private String kdMoney;
    private String serviceCharge;
    private String authCost;
    /**
     * A string flag with no default; this class does not check which values it may take.
     */
    private String isAuthCostCollect;
    public String getIsAuthCostCollect() {
        return isAuthCostCollect;
    }

    public void setIsAuthCostCollect(String isAuthCostCollect) {
        this.isAuthCostCollect = isAuthCostCollect;
    }

    /**
     * There is no "0" fallback here, unlike the money getters, so callers must handle a missing
     * authCost.
     */
    public String getAuthCost() {
        return authCost;
    }

    public void setAuthCost(String authCost) {
        this.authCost = authCost;
    }

    public String getServiceCharge() {
        // For example, a stored "" returns "0", while "1.5" is returned unchanged. The field
        // itself keeps the empty value.
        if (StringUtils.isEmpty(serviceCharge)) {
            return "0";
        }
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getCashMoney() {
        if (StringUtils.isEmpty(cashMoney)){
            return "0";
        }
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getKbMoney() {
        if (StringUtils.isEmpty(kbMoney)){
            return "0";
        }
        return kbMoney;
    }

    public void setKbMoney(String kbMoney) {
        this.kbMoney = kbMoney;
    }

    public String getKdMoney() {
        if (StringUtils.isEmpty(kdMoney)){
            return "0";
        }
        return kdMoney;
    }

    public void setKdMoney(String kdMoney) {
        this.kdMoney = kdMoney;
    }
}
