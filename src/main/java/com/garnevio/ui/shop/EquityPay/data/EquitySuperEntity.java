/*
 * Read-only model with the two strings imNumber and parentName; it has no setters, so only
 * reflection fills them.
 */
package com.garnevio.ui.shop.EquityPay.data;

public class EquitySuperEntity {
    private String imNumber;

    private String parentName;

    public String getImNumber() {
        return imNumber;
    }

    public String getParentName() {
        return parentName;
    }

}
