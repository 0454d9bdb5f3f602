/*
 * Groups an id, a name, two image strings, a number and a status, each kept as a String and
 * exposed only through getters, so unset fields read as null.
 */
package com.garnevio.entity;

public class FollowEntity {
    private String id;
    private String name;

    private String img;
    private String imgPath;
    private String number;
    private String status;

    public String getImg() {
        return img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
