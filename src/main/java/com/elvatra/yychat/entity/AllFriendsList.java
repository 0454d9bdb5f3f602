/*
 * Holds one entry of a friends list: a nickname, an avatar path, two account identifiers and a
 * group marker, all as strings, plus a checked flag. Plain getters and setters expose each field,
 * and nothing is validated or derived.
 */
package com.elvatra.yychat.entity;

public class AllFriendsList {
    private String nickname;//昵称
    private String imgPath ;//头像
    private String imUserId ;//im号
    private String imNumber ;//ai号
    private String isGroup;//是否群组
    /**
     * Package-private and false by default, so a new entry starts unchecked until setCheck(true);
     * isCheck reads it.
     */
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String group) {
        isGroup = group;
    }
}
