/*
 * Holds the K-score totals that MyKfPresenter.getMyKfraction loads and MyKfActivity.topData
 * displays. Four getters replace a value that StringUtils.isEmpty reports as empty with "0" and
 * store it back, so later reads return the same "0". createTime and exchangeFloor are returned as
 * received. createTime is sent back with the exchange request.
 */
package com.garnevio.ui.newcircle.kf;

import com.aliyun.common.utils.StringUtils;

public class MyKfBean {

    private String nonConvertible; //不可兑换
    private String totalKfraction; //总的K分
    private String createTime;
    private String converted;//已兑换K币
    private String convertible;//可兑换
    private String exchangeFloor;//兑换比例

    public String getNonConvertible() {
        if (StringUtils.isEmpty(this.nonConvertible)){
            this.nonConvertible = "0";
        }
        return nonConvertible;
    }

    public void setNonConvertible(String nonConvertible) {
        this.nonConvertible = nonConvertible;
    }

    public String getTotalKfraction() {
        if (StringUtils.isEmpty(this.totalKfraction)){
            this.totalKfraction = "0";
        }
        return totalKfraction;
    }

    public void setTotalKfraction(String totalKfraction) {
        this.totalKfraction = totalKfraction;
    }

    /**
     * Returned without a default; topData forwards it as-is to kfractionExchangeKmoney.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConverted() {
        if (StringUtils.isEmpty(this.converted)){
            this.converted = "0";
        }
        return converted;
    }

    public void setConverted(String converted) {
        this.converted = converted;
    }

    /**
     * The "0" default keeps Double.parseDouble in topData from failing on a missing value and
     * leaves the exchange button unchecked. Non-numeric text is not replaced, and parsing it
     * throws NumberFormatException.
     */
    public String getConvertible() {
        if (StringUtils.isEmpty(this.convertible)){
            this.convertible = "0";
        }
        return convertible;
    }

    public void setConvertible(String convertible) {
        this.convertible = convertible;
    }

    public String getExchangeFloor() {
        return exchangeFloor;
    }

    public void setExchangeFloor(String exchangeFloor) {
        this.exchangeFloor = exchangeFloor;
    }
}
