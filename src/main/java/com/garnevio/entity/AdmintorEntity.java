/*
 * Read-only member record with image path, name, num, sex, guildId, userId, createTime and
 * imUserId. userId is an int while guildId and imUserId are strings, so comparing ids across them
 * needs a conversion.
 */
package com.garnevio.entity;

public class AdmintorEntity {

    private String imgPath;
    private String name;
    private String num;
    private String sex;
    private String guildId;
    private int userId;
    private String createTime;
    private String imUserId;

    public String getImgPath() {
        return imgPath;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getGuildId() {
        return guildId;
    }

    public int getUserId() {
        return userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImUserId() {
        return imUserId;
    }
}
