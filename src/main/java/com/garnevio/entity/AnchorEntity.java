/*
 * Read-only record with name, number, time, images and level fields. Only identity is an int;
 * level, exp, top and experience are strings, so any arithmetic or ranking needs parsing first,
 * and a missing value reads as null rather than 0.
 */
package com.garnevio.entity;

public class AnchorEntity {

    private String name;
    private String number;
    private int identity;
    private String createTime;
    private String level;
    private String exp;
    private String imghead;
    private String img;
    private String top;
    private String experience;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getIdentity() {
        return identity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLevel() {
        return level;
    }

    public String getExp() {
        return exp;
    }

    public String getImghead() {
        return imghead;
    }

    public String getImg() {
        return img;
    }

    public String getTop() {
        return top;
    }

    public String getExperience() {
        return experience;
    }
}
