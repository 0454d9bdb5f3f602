/*
 * Carries one set of settings for a guild and channel as plain fields, each with a getter and
 * setter and no logic or validation. Every value except forbidWheat is held as a String, so
 * numbers and flags reach callers as unparsed text. An unset String field reads null.
 * LiveingSetEntity keeps fields of the same names as numbers.
 */
package com.garnevio.entity;

/**
 * 文件描述：直播间设置
 */
public class LiveSettingInfoBean {

    /**
     * Kept as text, so comparing two ids is a String comparison, not a numeric one:
     * "10".compareTo("9") is negative, so "10" sorts before "9".
     */
    private String id;
    private String guildId;
    private String channelId;
    private String subChannelOpen;
    private String vestChangeNotice;
    private String font;
    private String memberRestriction;
    /**
     * A length held as text, so any numeric use needs parsing first; a caller that uses
     * Integer.parseInt gets a NumberFormatException on null or on text such as "abc".
     */
    private String textLength;
    private String waitSend;
    private String forbidRole;
    private String forbidUrl;
    /**
     * The only int field in this class, so it reads 0 when never set, where every other field
     * reads null; a 0 here cannot be told apart from an absent value. It also copies straight into
     * LiveingSetEntity.forbidWheat without parsing.
     */
    private int forbidWheat;
    private String forbidVoice;
    private String forbidUpper;
    private String isShowEnter;
    private String shareInfo;
    private String followInfo;

    public String getId() {
        return id;
    }

    public int getForbidWheat() {
        return forbidWheat;
    }

    public void setForbidWheat(int forbidWheat) {
        this.forbidWheat = forbidWheat;
    }

    /**
     * Like every setter here, it stores the value as given, with no trimming, format check or null
     * check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannelOpen() {
        return subChannelOpen;
    }

    public void setSubChannelOpen(String subChannelOpen) {
        this.subChannelOpen = subChannelOpen;
    }

    public String getVestChangeNotice() {
        return vestChangeNotice;
    }

    public void setVestChangeNotice(String vestChangeNotice) {
        this.vestChangeNotice = vestChangeNotice;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getMemberRestriction() {
        return memberRestriction;
    }

    public void setMemberRestriction(String memberRestriction) {
        this.memberRestriction = memberRestriction;
    }

    public String getTextLength() {
        return textLength;
    }

    public void setTextLength(String textLength) {
        this.textLength = textLength;
    }

    public String getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(String waitSend) {
        this.waitSend = waitSend;
    }

    public String getForbidRole() {
        return forbidRole;
    }

    public void setForbidRole(String forbidRole) {
        this.forbidRole = forbidRole;
    }

    public String getForbidUrl() {
        return forbidUrl;
    }

    public void setForbidUrl(String forbidUrl) {
        this.forbidUrl = forbidUrl;
    }

    public String getForbidVoice() {
        return forbidVoice;
    }

    public void setForbidVoice(String forbidVoice) {
        this.forbidVoice = forbidVoice;
    }

    public String getForbidUpper() {
        return forbidUpper;
    }

    public void setForbidUpper(String forbidUpper) {
        this.forbidUpper = forbidUpper;
    }

    public String getIsShowEnter() {
        return isShowEnter;
    }

    public void setIsShowEnter(String isShowEnter) {
        this.isShowEnter = isShowEnter;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(String followInfo) {
        this.followInfo = followInfo;
    }
}
