/*
 * Holds one entry's id, title, two image strings, number, guild id and name as Strings, plus
 * onlineNum, online, roleType and liangNumber as ints. All fields are read-only, and the ints read
 * 0 when absent, so a real 0 cannot be told apart from a missing value.
 */
package com.garnevio.entity;

public class RecentVistEntity {
    private String id;

    private String title;
    private String img;
    private String imgPath;
    private String number;
    private int onlineNum;
    private int online;
    private String guildId;
    private String name;
    private int roleType;
    private int liangNumber;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getNumber() {
        return number;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getOnline() {
        return online;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getName() {
        return name;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getLiangNumber() {
        return liangNumber;
    }

    public String getId() {
        return id;
    }
}
