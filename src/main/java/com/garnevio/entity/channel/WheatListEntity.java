/*
 * Holds one list entry: num, id, userId, name, imgPath and imNumber strings, plus int codes
 * status, lockWheat, level, sex and nobleLevel. Only name, userId and level have setters, so code
 * holding an entry can rewrite those three. The others keep whatever was filled in from outside.
 * Nothing here defines what each int code means, and an unfilled code reads as 0, which can't be
 * told apart from a real 0.
 */
package com.garnevio.entity.channel;

public class WheatListEntity {

    private String num;
    private String name;
    private String userId;
    private int status;
    private int lockWheat;
    private int level;
    private String id;
    private String imgPath;
    private String imNumber;
    private int sex;
    private int nobleLevel;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public int getLockWheat() {
        return lockWheat;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImNumber() {
        return imNumber;
    }

    public int getSex() {
        return sex;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }
}
