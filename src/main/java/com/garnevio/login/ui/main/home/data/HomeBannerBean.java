package com.garnevio.login.ui.main.home.data;

public class HomeBannerBean {
    private String image;

    private String jumpUrl;

    private String jumpTypeId;

    private String finishHours;

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpTypeId() {
        return jumpTypeId;
    }

    public String getFinishHours() {
        return finishHours;
    }

}
