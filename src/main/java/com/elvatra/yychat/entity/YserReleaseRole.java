/*
 * Holds one role record linking a member to a guild and to a dump, with the dump's leader and
 * referrer and the member's referrer, each field kept by a plain getter and setter with no checks.
 * The member, dump and leader ids are ints, while both referrer ids are Strings, so moving an id
 * between the two kinds needs a conversion.
 */
package com.elvatra.yychat.entity;

public class YserReleaseRole {
    /**
     * 公会名称
     */
    private String guildName;
    /**
     * 注册状态
     */
    private int registerStatus;
    /**
     * 帮会角色
     */
    private int dumpRole;
    /**
     * 参与会员角色
     */
    private int memberRole;
    /**
     * 参与会员名称
     */
    private String userName;
    /**
     * 参与会员id
     */
    private int userId;
    /**
     * 帮会id
     */
    private int dumpId;
    /**
     * 帮会名称
     */
    private String dumpName;
    /**
     * 帮会领导id
     */
    private int dumpLeadId;
    /**
     * 帮会领导昵名称
     */
    private String dumpLeadName;
    /**
     * 帮会推荐人id
     */
    private String dumpReferrerId;
    /**
     * 帮会推荐人名称
     */
    private String dumpReferrerName;
    /**
     * 参与会员推荐人id
     */
    private String memberReferrerId;
    /**
     * 参与会员推荐人名称
     */
    private String memberReferrerName;

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    /**
     * registerStatus and the two role codes are plain ints, so no range is enforced and an unset
     * one reads as 0.
     */
    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setDumpRole(int dumpRole) {
        this.dumpRole = dumpRole;
    }

    public int getDumpRole() {
        return dumpRole;
    }

    public void setMemberRole(int memberRole) {
        this.memberRole = memberRole;
    }

    public int getMemberRole() {
        return memberRole;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * An unset userId, dumpId or dumpLeadId reads as 0, so callers cannot tell it apart from an
     * explicit 0.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setDumpId(int dumpId) {
        this.dumpId = dumpId;
    }

    public int getDumpId() {
        return dumpId;
    }

    /**
     * dumpName is stored apart from guildName, and setting one never changes the other.
     */
    public void setDumpName(String dumpName) {
        this.dumpName = dumpName;
    }

    public String getDumpName() {
        return dumpName;
    }

    public void setDumpLeadId(int dumpLeadId) {
        this.dumpLeadId = dumpLeadId;
    }

    public int getDumpLeadId() {
        return dumpLeadId;
    }

    public void setDumpLeadName(String dumpLeadName) {
        this.dumpLeadName = dumpLeadName;
    }

    public String getDumpLeadName() {
        return dumpLeadName;
    }

    /**
     * Referrer ids are Strings, unlike the int ids above, so an unset one is null rather than 0.
     */
    public void setDumpReferrerId(String dumpReferrerId) {
        this.dumpReferrerId = dumpReferrerId;
    }

    public String getDumpReferrerId() {
        return dumpReferrerId;
    }

    public void setDumpReferrerName(String dumpReferrerName) {
        this.dumpReferrerName = dumpReferrerName;
    }

    public String getDumpReferrerName() {
        return dumpReferrerName;
    }

    public void setMemberReferrerId(String memberReferrerId) {
        this.memberReferrerId = memberReferrerId;
    }

    public String getMemberReferrerId() {
        return memberReferrerId;
    }

    /**
     * memberReferrerName and memberReferrerId are set separately, so nothing keeps a name matched
     * to its id.
     */
    public void setMemberReferrerName(String memberReferrerName) {
        this.memberReferrerName = memberReferrerName;
    }

    public String getMemberReferrerName() {
        return memberReferrerName;
    }
}
