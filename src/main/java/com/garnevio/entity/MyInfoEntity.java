/*
 * Holds a profile summary: noble level, online state, fans and dynamicNum as ints, and imNumber,
 * imCoolNumber, image, name and follow as Strings. Follow is a String while fans is an int, so the
 * two need different handling, and every field is read-only.
 */
package com.garnevio.entity;

public class MyInfoEntity {

    private int nobleLevel;
    private int onLineState;
    private String imNumber;
    private String imCoolNumber;
    private String img;
    private String name;
    private String follow;
    private int fans;
    private int dynamicNum;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getImCoolNumber() {
        return imCoolNumber;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }
}
