/*
 * Holds the same twelve red packet fields as RecordsEntity plus img, name and redPacketTotal, each
 * with a plain getter and setter. The two classes share no supertype, so turning one into the
 * other means copying each shared field by hand, and the three extra fields have no counterpart
 * there.
 */
package com.elvatra.yychat.entity;

public class SendDataEntity {
    private String redPacketId;
    /**
     * img and name sit apart from senderImg and senderName, and setting either pair leaves the
     * other untouched.
     */
    private String img;
    private String name;
    private int redPacketNum;
    /**
     * redPacketTotal is a double while redPacketTotalNum is an int, and neither is computed from
     * the other or from redPacketMoney.
     */
    private double redPacketTotal;
    private int redPacketTotalNum;
    private String senderImg;
    private String senderName;
    private String receivedTime;
    /**
     * Money fields are doubles, so totals built by adding them may differ from the decimal sum in
     * the last digits; round before display.
     */
    private double receivedRadPacket;
    private int redPacketType;
    private double redPacketMoney;
    /**
     * Times are plain strings with no format imposed here.
     */
    private String sendTime;
    /**
     * An unset isOver reads as 0, the same as an explicit 0.
     */
    private int isOver;
    private double refundMoney;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public double getRedPacketTotal() {
        return redPacketTotal;
    }

    public void setRedPacketTotal(double redPacketTotal) {
        this.redPacketTotal = redPacketTotal;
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
