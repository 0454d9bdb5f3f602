/*
 * Carries a jump URL, a jump type id and a finishHours count, the same three values HomePageAdBean
 * holds. The constructor sets all three, and the setters let any of them change afterwards.
 */
package com.garnevio.login.ui.main.home.data;

public class MainSettingEvent {

    private String jumpUrl;
    private String jumpTypeId;
    private int finishHours;

    public MainSettingEvent(String jumpUrl, String jumpTypeId, int finishHours) {
        this.jumpUrl = jumpUrl;
        this.jumpTypeId = jumpTypeId;
        this.finishHours = finishHours;
    }

    public int getFinishHours() {
        return finishHours;
    }

    public void setFinishHours(int finishHours) {
        this.finishHours = finishHours;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpTypeId() {
        return jumpTypeId;
    }

    public void setJumpTypeId(String jumpTypeId) {
        this.jumpTypeId = jumpTypeId;
    }
}
