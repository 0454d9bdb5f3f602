/*
 * Holds one red packet record as twelve fields, each exposed by a plain getter and setter with no
 * validation. Nothing ties the fields together: no count is checked against another, and no amount
 * is derived from the rest.
 */
package com.elvatra.yychat.entity;

public class RecordsEntity {
    private String redPacketId;
    /**
     * redPacketTotalNum and redPacketNum are independent ints, and setting one never updates the
     * other.
     */
    private int redPacketTotalNum;
    private String senderImg;
    private String senderName;
    /**
     * receivedTime and sendTime are kept as text, so no format is parsed or checked here and any
     * ordering by time must parse them first.
     */
    private String receivedTime;
    /**
     * Amounts are doubles, so sums can carry binary rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so round before showing or comparing totals.
     */
    private double receivedRadPacket;
    private int redPacketType;
    private int redPacketNum;
    private double redPacketMoney;
    private String sendTime;
    /**
     * isOver is an int rather than a boolean, so any int value is accepted and stored.
     */
    private int isOver;
    private double refundMoney;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getRedPacketTotalNum() {
        return redPacketTotalNum;
    }

    public void setRedPacketTotalNum(int redPacketTotalNum) {
        this.redPacketTotalNum = redPacketTotalNum;
    }

    public String getSenderImg() {
        return senderImg;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public double getReceivedRadPacket() {
        return receivedRadPacket;
    }

    public void setReceivedRadPacket(double receivedRadPacket) {
        this.receivedRadPacket = receivedRadPacket;
    }

    public int getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.redPacketType = redPacketType;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }
}
