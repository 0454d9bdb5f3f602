/*
 * Holds one entry with an image, a name, a jumpUrl, a jumpTypeId and an int finishHours. It has
 * HomeBannerBean's fields plus name, all read-only through getters, and unset fields read as null
 * or 0.
 */
package com.garnevio.login.ui.main.home.data;

public class HomeChildTypeBean {
    private String image;

    private String name;

    private String jumpUrl;

    private String jumpTypeId;

    private int finishHours;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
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
