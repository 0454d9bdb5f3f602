/*
 * Holds one banner: an image, a jumpUrl, a jumpTypeId string and an int finishHours, all read-only
 * through getters. Unset fields read as null or 0.
 */
package com.garnevio.login.ui.main.home.data;

public class HomeBannerBean {
    private String image;

    private String jumpUrl;

    private String jumpTypeId;

    private int finishHours;

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpTypeId() {
        return jumpTypeId;
    }

    public int getFinishHours() {
        return finishHours;
    }

}
