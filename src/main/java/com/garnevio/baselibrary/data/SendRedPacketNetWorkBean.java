/*
 * Request body for sending a red packet: amount and count as strings, type and source type as
 * ints, plus source id, password and remark. All are given once to the constructor, and no getters
 * exist.
 */
package com.garnevio.baselibrary.data;

public class SendRedPacketNetWorkBean {
    private String remark;
    private String pwd;
    private String sourceId;
    private int sourceType;
    private int type;
    private String num;
    private String money;
    public SendRedPacketNetWorkBean(String money, String num, int type, int sourceType, String sourceId, String pwd, String remark) {
        this.money = money;
        this.num = num;
        this.type = type;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.pwd = pwd;
        this.remark = remark;
    }

}
