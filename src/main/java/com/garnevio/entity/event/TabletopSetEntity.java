/*
 * Mutable bean holding two int identifiers (id and userId), eleven String settings and one int
 * setting, sysTemp. Each field has a plain getter and setter pair that stores or returns the value
 * exactly as given. No method validates, converts or relates one field to another, so callers
 * decide what values are meaningful and in what order fields are filled.
 */
package com.garnevio.entity.event;

public class TabletopSetEntity {

    /**
     * Both default to 0 until set, so a 0 can mean either never assigned or an actual zero id.
     */
    private int id,userId;
    /**
     * These default to null, not the empty string, so code reading them before any setter runs
     * must handle null; any string is accepted as is.
     */
    private String sysStart, sysLogin, sysDialog, sysInvite, sysUserWords, sysNobleWords, voiceAllTip, voiceSysTip,
            voiceFriendTip, voiceChannelTip, voiceGroupTip;
    /**
     * Kept as an int, unlike the other settings, so it defaults to 0 rather than null.
     */
    private int sysTemp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSysStart() {
        return sysStart;
    }

    public void setSysStart(String sysStart) {
        this.sysStart = sysStart;
    }

    public String getSysLogin() {
        return sysLogin;
    }

    public void setSysLogin(String sysLogin) {
        this.sysLogin = sysLogin;
    }

    public String getSysDialog() {
        return sysDialog;
    }

    public void setSysDialog(String sysDialog) {
        this.sysDialog = sysDialog;
    }

    /**
     * The sysTemp accessors sit among the String ones but pass an int through unchanged.
     */
    public int getSysTemp() {
        return sysTemp;
    }

    public void setSysTemp(int sysTemp) {
        this.sysTemp = sysTemp;
    }

    public String getSysInvite() {
        return sysInvite;
    }

    public void setSysInvite(String sysInvite) {
        this.sysInvite = sysInvite;
    }

    public String getSysUserWords() {
        return sysUserWords;
    }

    public void setSysUserWords(String sysUserWords) {
        this.sysUserWords = sysUserWords;
    }

    public String getSysNobleWords() {
        return sysNobleWords;
    }

    public void setSysNobleWords(String sysNobleWords) {
        this.sysNobleWords = sysNobleWords;
    }

    public String getVoiceAllTip() {
        return voiceAllTip;
    }

    public void setVoiceAllTip(String voiceAllTip) {
        this.voiceAllTip = voiceAllTip;
    }

    public String getVoiceSysTip() {
        return voiceSysTip;
    }

    public void setVoiceSysTip(String voiceSysTip) {
        this.voiceSysTip = voiceSysTip;
    }

    public String getVoiceFriendTip() {
        return voiceFriendTip;
    }

    public void setVoiceFriendTip(String voiceFriendTip) {
        this.voiceFriendTip = voiceFriendTip;
    }

    public String getVoiceChannelTip() {
        return voiceChannelTip;
    }

    public void setVoiceChannelTip(String voiceChannelTip) {
        this.voiceChannelTip = voiceChannelTip;
    }

    public String getVoiceGroupTip() {
        return voiceGroupTip;
    }

    public void setVoiceGroupTip(String voiceGroupTip) {
        this.voiceGroupTip = voiceGroupTip;
    }
}
