/*
 * Carries one user's details as seen inside a channel: ids, profile text, role and rank numbers,
 * and several int flags, each with a plain getter and setter. The flags are coded differently.
 * isJy uses 1 and 2, while isFriends, isRz, isCoolNum and isFollow use 0 and 1. An unassigned 0
 * therefore means "no" for most flags but falls outside isJy's range.
 */
package com.garnevio.entity;

/**
 * 创建房间详细信息返回
 */
public class ChannelUserInfoEntity {


    /**
     * userId : 用户id
     * sex : 性别
     * imUserId ：userId
     * imgPath : 头像
     * name : 名字
     * imNumber : 号码
     * role : 用户身份
     * userNoble : 贵族等级
     * isCoolNum: 是否靓号 0不是 1是
     * followNum : 关注页面是关注数量
     * fansNum : 关注页面是粉丝数量
     * autograph : 个性签名
     * isFollow: 是否关注 0未关注 1已关注
     */

    private int userId;
    private int sex;
    private int imUserId;
    private int isJy; //是否禁言 1：未禁言 2：永久禁言
    /**
     * isFriends is noted as a follow flag, and isFollow below also carries one. They are separate
     * fields, and no method keeps them equal.
     */
    private int isFriends;  //是否关注 0 否  1 是
    private int rank; //排行榜
    /**
     * isSecurity has no value coding in this class; it is stored and returned as is.
     */
    private int isSecurity;

    private int isRz; //是否认证 0：未认证 1：已认证

    public int getIsJy() {
        return isJy;
    }

    public void setIsJy(int isJy) {
        this.isJy = isJy;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsRz() {
        return isRz;
    }

    public void setIsRz(int isRz) {
        this.isRz = isRz;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    public int getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(int isFriends) {
        this.isFriends = isFriends;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    public void setUserNoble(int userNoble) {
        this.userNoble = userNoble;
    }

    public int getUserNoble() {
        return userNoble;
    }

    public void setIsCoolNum(int isCoolNum) {
        this.isCoolNum = isCoolNum;
    }

    public int getIsCoolNum() {
        return isCoolNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }
    /**
     * These fields are declared after the accessors; Java allows this, and field order does not
     * change behaviour.
     */
    private String imgPath;
    private String name;
    private String imNumber;
    private int role;
    private int userNoble;
    private int isCoolNum;
    /**
     * followNum and fansNum are Strings, unlike the int counts in AllUserInfoEntity, so any
     * arithmetic on them needs parsing first.
     */
    private String followNum;
    private String fansNum;
    private String autograph;
    private int isFollow;
}
