/*
 * Holds one anchor's verification submission: an int id and three String descriptions for image,
 * self and video, each with a plain getter and setter.
 */
package com.garnevio.entity;

public class AnchorAuthenticationEntity {

    private int anchorId;
    /**
     * The three descriptions are stored exactly as given; nothing here checks that any of them is
     * present or non-empty.
     */
    private String imgDescription;
    private String selfDescription;
    private String videoDescription;

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getImgDescription() {
        return imgDescription;
    }

    public void setImgDescription(String imgDescription) {
        this.imgDescription = imgDescription;
    }

    public String getSelfDescription() {
        return selfDescription;
    }

    public void setSelfDescription(String selfDescription) {
        this.selfDescription = selfDescription;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }
}
