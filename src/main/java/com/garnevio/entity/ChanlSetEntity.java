/*
 * Holds one channel's settings as ints, covering toggles, limits and forbid flags, plus a
 * free-form font object. Everything is exposed through plain accessors with no validation.
 */
package com.garnevio.entity;

/**
 * 频道设置
 */

public class ChanlSetEntity {

    private int id; //频道设置id
    private int guildId; //公会id
    /**
     * This toggle and the next two use 1 and 2 rather than 0 and 1, so an unassigned field reads
     * 0, which matches neither state and has to be told apart by callers.
     */
    private int subChannelOpen; //是否开启子频道 1：不开启 2：开启
    private int vestChangeNotice; //是否开启马甲转换提醒 1：不开启 2：开启
    private int memberRestriction; //限制公屏收到私信回复 1：不限制 2：限制
    /**
     * Per the note, 0 means no limit; this class also stores negative values without complaint.
     */
    private int textLength; //大段发文最小值:0不限
    private int waitSend; //等待发送时间

    /**
     * The five forbid fields carry no value coding in this class; each int is stored and returned
     * as is.
     */
    private int forbidRole; //禁止房管权限
    private int forbidUrl; //禁止URL操作
    private int forbidWheat; //禁止申请上麦
    private int forbidVoice; //禁止上麦发言
    private int forbidUpper; //禁止升级微管

    /**
     * font is typed Object, so callers must check its runtime type before use, and it reads null
     * until assigned.
     */
    private Object font; //自定义私聊文本

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGuildId() {
        return guildId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    public int getSubChannelOpen() {
        return subChannelOpen;
    }

    public void setSubChannelOpen(int subChannelOpen) {
        this.subChannelOpen = subChannelOpen;
    }

    public int getVestChangeNotice() {
        return vestChangeNotice;
    }

    public void setVestChangeNotice(int vestChangeNotice) {
        this.vestChangeNotice = vestChangeNotice;
    }

    public Object getFont() {
        return font;
    }

    public void setFont(Object font) {
        this.font = font;
    }

    public int getMemberRestriction() {
        return memberRestriction;
    }

    public void setMemberRestriction(int memberRestriction) {
        this.memberRestriction = memberRestriction;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(int waitSend) {
        this.waitSend = waitSend;
    }

    public int getForbidRole() {
        return forbidRole;
    }

    public void setForbidRole(int forbidRole) {
        this.forbidRole = forbidRole;
    }

    public int getForbidUrl() {
        return forbidUrl;
    }

    public void setForbidUrl(int forbidUrl) {
        this.forbidUrl = forbidUrl;
    }

    public int getForbidWheat() {
        return forbidWheat;
    }

    public void setForbidWheat(int forbidWheat) {
        this.forbidWheat = forbidWheat;
    }

    public int getForbidVoice() {
        return forbidVoice;
    }

    public void setForbidVoice(int forbidVoice) {
        this.forbidVoice = forbidVoice;
    }

    public int getForbidUpper() {
        return forbidUpper;
    }

    public void setForbidUpper(int forbidUpper) {
        this.forbidUpper = forbidUpper;
    }
}
