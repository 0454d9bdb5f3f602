/*
 * Mutable holder of a video: its url, an imageUrl, int width and height, and a long duration, each
 * with a plain getter and setter.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgVideoEntity implements Serializable {
    private String url;
    private String imageUrl;
    /**
     * width and height are unchecked, so zero or negative values are stored as given.
     */
    private int width;
    private int height;
    /**
     * duration is a long here while MsgAudioEntity uses an int. Copying from this type into that
     * one needs an explicit cast, which can lose high bits.
     */
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
