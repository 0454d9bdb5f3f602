/*
 * Holds one home page ad entry: its position name, an image, a jump type and target (id, name,
 * URL), a show window, a status and a finishHours count. It is a plain bean with no logic. Each
 * getter returns the stored value unchanged, so unset strings stay null and unset ints stay 0.
 * Nothing here parses or checks the values.
 */
package com.garnevio.login.ui.main.home.data;

public class HomePageAdBean {

    /**
     * MainSettingEvent's constructor takes this value together with jumpUrl and jumpTypeId, so all
     * three can be copied from an ad into that event.
     */
    private int finishHours;
    private String id;
    private String locationName;
    private String jumpTypeId;
    private String jumpTypeName;
    private String codeId;
    private String image;
    /**
     * The show window is kept as raw strings; no date parsing or range check happens in this
     * class.
     */
    private String showEndTime;
    private String showStartTime;
    /**
     * An int with no meaning assigned in this class; callers decide what each value means.
     */
    private int status;
    private String updateBy;
    private String editor;
    private String rollPagerwork;

    public int getFinishHours() {
        return finishHours;
    }

    public void setFinishHours(int finishHours) {
        this.finishHours = finishHours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }
    /**
     * These jump fields are declared in the middle of the getters, but where a field sits in the
     * class does not change its behaviour; each one has its own getter and setter below.
     */
    private String jumpTargetId;
    private String jumpTargetName;
    private String jumpUrl;
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getJumpTargetId() {
        return jumpTargetId;
    }

    public void setJumpTargetId(String jumpTargetId) {
        this.jumpTargetId = jumpTargetId;
    }

    public String getJumpTargetName() {
        return jumpTargetName;
    }

    public void setJumpTargetName(String jumpTargetName) {
        this.jumpTargetName = jumpTargetName;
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

    public String getJumpTypeName() {
        return jumpTypeName;
    }

    public void setJumpTypeName(String jumpTypeName) {
        this.jumpTypeName = jumpTypeName;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getRollPagerwork() {
        return rollPagerwork;
    }

    public void setRollPagerwork(String rollPagerwork) {
        this.rollPagerwork = rollPagerwork;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }
}
