/*
 * Mutable data holder for the details of one group within a guild: its id, number, name, logo,
 * place, notice and remarks, the owner user id, member count, add time and several status and
 * setting values. Accessors only read or write their field; there is no validation, and no value
 * is computed from another.
 */
package com.garnevio.entity;

public class GuildGroupInfoEntity {

    private String addTime;
    private String groupLogo;
    private int groupStatus;
    private String groupRemarks;
    private int userId;
    /**
     * groupNumber is a long, so it can hold values above Integer.MAX_VALUE (2147483647) that would
     * not fit the int fields used for the other ids here.
     */
    private long groupNumber;
    /**
     * guildId is an int in this class while DumpUserListEntity and DynamicListEntity hold guildId
     * as a String, so moving a guild id between them needs a parse or a toString.
     */
    private int guildId;
    private String groupName;
    private String groupPlace;
    /**
     * guildSetting is a String while groupSetting is an int; the two are separate fields and
     * neither is derived from the other.
     */
    private String guildSetting;
    private int speakStatus;
    private int groupSetting;
    /**
     * userNum is stored as given and is not kept in step with any member list.
     */
    private int userNum;
    private int id;

    private String groupNotice;

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupRemarks(String groupRemarks) {
        this.groupRemarks = groupRemarks;
    }

    public String getGroupRemarks() {
        return groupRemarks;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setGroupNumber(long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public int getGuildId() {
        return guildId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupPlace(String groupPlace) {
        this.groupPlace = groupPlace;
    }

    public String getGroupPlace() {
        return groupPlace;
    }

    public void setGuildSetting(String guildSetting) {
        this.guildSetting = guildSetting;
    }

    public String getGuildSetting() {
        return guildSetting;
    }

    public void setSpeakStatus(int speakStatus) {
        this.speakStatus = speakStatus;
    }

    public int getSpeakStatus() {
        return speakStatus;
    }

    public void setGroupSetting(int groupSetting) {
        this.groupSetting = groupSetting;
    }

    public int getGroupSetting() {
        return groupSetting;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public String getGroupLogo() {
        return groupLogo;
    }
}
