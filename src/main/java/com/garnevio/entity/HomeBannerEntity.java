/*
 * Carries one banner's image path, link, name and an int playTime, all read-only, with playTime at
 * 0 when unset.
 */
package com.garnevio.entity;

public class HomeBannerEntity {

    private String imgPath;
    private String link;
    private String name;
    private int playTime;

    public String getImgPath() {
        return imgPath;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getPlayTime() {
        return playTime;
    }
}
