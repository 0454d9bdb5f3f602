/*
 * Mutable data holder for live details: name, image path, self description, number, create and
 * update times, duration, guild name and number, and the OW name and IM number. All eleven fields
 * are Strings behind plain accessors, so any numeric or time value here arrives and leaves as text
 * without parsing.
 */
package com.garnevio.entity;

public class LiveDetailsEntity {

    private String createTime;
    private String guildNumber;
    private String duration;
    private String imgPath;
    private String name;
    private String updateTime;
    private String number;
    private String guildName;
    /**
     * OWName and OWImNumber start with capitals, so bean rules derive the names OWName and
     * OWImNumber from their accessors, while some JSON libraries lowercase the leading capitals;
     * keys in external data must match whichever rule is in use.
     */
    private String OWName;
    private String OWImNumber;
    private String selfDescription;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildNumber(String guildNumber) {
        this.guildNumber = guildNumber;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    /**
     * The parameter oWName differs from the field OWName only in case, so the plain assignment
     * reaches the field without needing this.
     */
    public void setOWName(String oWName) {
        OWName = oWName;
    }

    public String getOWName() {
        return OWName;
    }

    public void setOWImNumber(String oWImNumber) {
        OWImNumber = oWImNumber;
    }

    public String getOWImNumber() {
        return OWImNumber;
    }
}
