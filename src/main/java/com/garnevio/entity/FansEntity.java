/*
 * Carries one user's id, name, image path and an integer isFollow value, all exposed through
 * getters only, with the ints reading 0 when unset.
 */
package com.garnevio.entity;

public class FansEntity {
    private int userId;

    private String name;
    private String imgPath;
    private int isFollow;

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getUserId() {
        return userId;
    }
}
