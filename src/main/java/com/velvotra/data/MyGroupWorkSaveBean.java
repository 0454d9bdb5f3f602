/*
 * Summarizes one of the user's own group-save entries with goods display data, a people count,
 * status text, an order-view flag and ids. All are read-only strings, so status and flag checks
 * compare text, not numbers or booleans.
 */
package com.velvotra.data;

public class MyGroupWorkSaveBean {
    private String goodsLogo;

    private String goodsName;

    private String goodsDiscountPrice;

    private String peopleNum;

    private String groupStatus;

    private String endTime;

    private String viewOrderFlag;

    private String cooperateId;

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDiscountPrice() {
        return goodsDiscountPrice;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getViewOrderFlag() {
        return viewOrderFlag;
    }

    public String getCooperateId() {
        return cooperateId;
    }

}
