/*
 * Mutable data holder for one record of an exchange list: id, creation time, amount, money status,
 * user id, source text and type, each read and written through a plain accessor with no checks.
 */
package com.garnevio.entity;

public class KbExChangeListEntity {
    private String createTime;
    private int id;
    /**
     * The amount is kept as a String, so arithmetic or sorting by value needs parsing first;
     * compared as text, 10.00 orders before 9.00.
     */
    private String kdMoney;
    private int moneyStatus;
    private int pfUserId;
    private String sourceInfo;
    private int type;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKdMoney() {
        return kdMoney;
    }

    public void setKdMoney(String kdMoney) {
        this.kdMoney = kdMoney;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public int getPfUserId() {
        return pfUserId;
    }

    public void setPfUserId(int pfUserId) {
        this.pfUserId = pfUserId;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
