/*
 * Read-only record of a money string, an integer money type, a creation time and source text. With
 * no setters or constructor, its fields are filled only by reflection.
 */
package com.garnevio.entity;

public class RewardListEntity {

    private String sourceInfo;
    private String createTime;
    private String money;
    private int moneyType;

    public String getSourceInfo() {
        return sourceInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

    public int getMoneyType() {
        return moneyType;
    }
}
