/*
 * Collects ids, type and typename, anchor fields and reception as Strings, plus status, roleType,
 * liangNumber and integral as ints, all read-only. Numbers appear in both forms, with number and
 * anchorNumber as Strings and liangNumber as an int, so compare them only after converting to one
 * type.
 */
package com.garnevio.entity;

public class MyChanlEntity {
    private String id;
    private String type;
    private String typename;
    private String anchorId;
    private String reception;
    private int status;
    private String anchorNumber;

    private String imghead;
    private String number;
    private int roleType;
    private int liangNumber;
    private String name;
    private int integral;

    public String getImghead() {
        return imghead;
    }

    public String getNumber() {
        return number;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getLiangNumber() {
        return liangNumber;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getReception() {
        return reception;
    }

    public int getStatus() {
        return status;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }
}
