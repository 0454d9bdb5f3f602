/*
 * Holds an id, video and image paths, a photo, content text and a name, plus a num count and an
 * isDz value. Those two are the only writable fields, so code can change them in place without
 * rebuilding the record.
 */
package com.garnevio.entity;

public class ShortVideoEntity {

    private String id;
    private String videoPath;
    private String imgPath;
    private int num;
    private String photo;
    private String content;
    private String name;
    /**
     * isDz is an int, not a boolean, and setIsDz stores whatever integer it is given.
     */
    private int isDz;

    public String getId() {
        return id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getIsDz() {
        return isDz;
    }

    public void setIsDz(int isDz) {
        this.isDz = isDz;
    }
}
