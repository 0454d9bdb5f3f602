/*
 * Read-only holder of ten string fields for one entry, from its id and text to image, photo, video
 * and gift paths. Nothing in the class writes the fields, so each getter returns null unless a
 * value was put there from outside the class, and number and good stay text.
 */
package com.garnevio.entity;

public class ActivityEntity {

    private String id;
    private String imghead;
    private String createTime;
    private String content;
    private String number;
    private String good;
    private String path;
    private String photo;
    private String videoPath;
    private String giftImg;

    public String getId() {
        return id;
    }

    public String getImghead() {
        return imghead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    public String getGood() {
        return good;
    }

    public String getPath() {
        return path;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getGiftImg() {
        return giftImg;
    }
}
