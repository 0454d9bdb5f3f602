/*
 * Carries one user's profile and relationship flags as plain fields, each with a matching getter
 * and setter that does no validation or conversion. The flag fields are ints holding 0 or 1 as
 * their notes say, and the identifiers mix int and String types. An unassigned numeric field reads
 * 0 and an unassigned String reads null, so "unset" looks the same as a real 0.
 */
package com.garnevio.entity;

public class AllUserInfoEntity {
    private String imgPath;
    /**
     * userId and imUserId are separate ints, and no setter keeps them in step, so each must be
     * assigned on its own.
     */
    private int userId;
    private int imUserId;
    /**
     * imNumber is a String while the ids above are ints, so it can keep leading zeros or non-digit
     * characters that an int would lose.
     */
    private String imNumber;

    private String name;
    private int sex;
    /**
     * The birthday is kept as raw text; no date parsing or format check happens in this class.
     */
    private String birthday;
    /**
     * Height and weight are plain ints with no unit or range enforced, so an unset value reads 0,
     * the same as a real zero.
     */
    private int height;
    private int weight;
    private String constellation;
    private String country;
    private String autograph;
    private int isMerchant;//是否是商家 0不是 1是
    private int isFriend;//是否是好友 0不是 1是
    /**
     * fans and follow are int counts here, while ChannelUserInfoEntity holds its follow and fan
     * counts as Strings, so moving values between the two needs a conversion.
     */
    private int fans;//粉丝
    private int follow;//关注
    private int isFollow;//是否关注 0未关注 1关注
    //其他视图对象
    private String guildId;//公会Id
    /**
     * channelId, like guildId above, is a String, while ChanlSetEntity stores guildId as an int,
     * so comparing guild ids across the two types needs a conversion.
     */
    private String channelId;//房间id
    private String guildName;//家族名字

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFans() {
        return fans;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollow() {
        return follow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
