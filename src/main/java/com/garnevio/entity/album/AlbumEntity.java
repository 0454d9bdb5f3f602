/*
 * Holds one album record: ids, images, a name and head image, content, several counts as strings,
 * a follow status enum, an isgood marker, a type id and a creation time. Only img has a setter, so
 * callers can replace the image while every other field keeps its filled value.
 */
package com.garnevio.entity.album;

import com.garnevio.enumerate.FollowStatusEnum;

public class AlbumEntity {

    private String id;
    /**
     * userId is an int while id is a String, so they cannot be compared directly.
     */
    private int userId;
    private String allimg;
    private String img;
    private String name;
    private String imghead;
    private String number;
    private String content;
    private String followNum;
    private String good;
    /**
     * When absent, getFollow returns null, and a switch on a null enum throws a
     * NullPointerException. Check for null before switching.
     */
    private FollowStatusEnum follow;
    private String isgood;
    private int typeId;
    private String createTime;
    private String unNumber;
    /**
     * getnumber and getNumber are two distinct fields differing only in case. getGetnumber and
     * getGetNumber each return their own field.
     */
    private String getnumber;
    private String getNumber;

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAllimg() {
        return allimg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImghead() {
        return imghead;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getGood() {
        return good;
    }

    public FollowStatusEnum getFollow() {
        return follow;
    }

    public String getIsgood() {
        return isgood;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUnNumber() {
        return unNumber;
    }

    public String getGetnumber() {
        return getnumber;
    }

    public String getGetNumber() {
        return getNumber;
    }
}
