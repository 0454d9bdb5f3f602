/*
 * Carries one partner guild's listing row: an int guildId plus six String fields (name, number,
 * owner name, owner number, image and now_check_number), each with a plain getter and setter.
 */
package com.garnevio.entity;

/**
 * 合作公会列表内容
 */
public class ContractGuildListEntity {


    /**
     * guildId : 公会id
     * guildName : 公会名字
     * guildNumber : 公会号码
     * OWName:会长名字
     * OWNumber:会长号码
     * guildImg: 公会头像
     */

    private int guildId;
    private String guildName;
    /**
     * guildNumber and OWNumber are Strings while guildId is an int, so lookups by id and lookups
     * by number use different types.
     */
    private String guildNumber;
    /**
     * The OW fields begin with capitals, giving accessors getOWName and getOWNumber, so any
     * name-based mapping must match that exact casing.
     */
    private String OWName;
    private String OWNumber;
    private String guildImg;
    /**
     * now_check_number keeps its underscores in getNow_check_number and setNow_check_number.
     */
    private String now_check_number;

    public String getGuildImg() {
        return guildImg;
    }

    public void setGuildImg(String guildImg) {
        this.guildImg = guildImg;
    }

    public String getNow_check_number() {
        return now_check_number;
    }

    public void setNow_check_number(String now_check_number) {
        this.now_check_number = now_check_number;
    }

    public int getGuildId() {
        return guildId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public void setGuildNumber(String guildNumber) {
        this.guildNumber = guildNumber;
    }

    public String getOWName() {
        return OWName;
    }

    public void setOWName(String OWName) {
        this.OWName = OWName;
    }

    public String getOWNumber() {
        return OWNumber;
    }

    public void setOWNumber(String OWNumber) {
        this.OWNumber = OWNumber;
    }
}
