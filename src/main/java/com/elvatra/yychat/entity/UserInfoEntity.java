/*
 * Holds a user's profile and account values and exposes them through the IYChatUserInfo interface
 * as well as through its own getters and setters. Several interface methods read shared fields
 * under other names: getYChatImId returns uid and getHeadImg returns logo. Other interface methods
 * return fixed values instead of reading a field, and four interface setters have empty bodies, so
 * values given to them cannot be read back.
 */
package com.elvatra.yychat.entity;

import com.elvatra.mvpframework.enumerate.SexEnum;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfoEntity implements IYChatUserInfo {

    private String autograph;
    private String birthday;
    private String constellation;
    private String country;
    private String follow;
    /**
     * height, weight, kmoney, nobleLevel and userLevel are ints and read as 0 until set.
     */
    private int height;
    private String idcard;
    private String imgPath;
    private int isRz;
    /**
     * isCertification and isRz are separate fields: isRz is an int read through the interface,
     * isCertification a boolean with its own accessors.
     */
    private boolean isCertification;
    private int kmoney;
    private String logo;
    private String name;
    private String nickname;
    private int nobleLevel;
    private String password;
    private String payPassword;
    private String phone;
    private SexEnum sex;
    private String tls;
    private String token;
    /**
     * Jackson reads and writes this field under the JSON key id, so an incoming id value lands in
     * uid, and getUid and getYChatImId return it.
     */
    @JsonProperty("id")
    private String uid;
    private int userLevel;
    private String userName;
    private int weight;
    private String userType;
    private String liveUserSig;  // 直播相关签名

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String getLogo() {
        return logo;

    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getIsRz() {
        return isRz;
    }

    @Override
    public void setIsRz(int isRz) {
        this.isRz = isRz;
    }

    /**
     * Under Jackson's bean naming, this is-prefixed getter and setCertification form the property
     * certification, not isCertification.
     */
    public boolean isCertification() {
        return isCertification;
    }

    public void setCertification(boolean isCertification) {
        this.isCertification = isCertification;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getKmoney() {
        return kmoney;
    }

    public void setKmoney(int kmoney) {
        this.kmoney = kmoney;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns null whatever was passed to setAge, because this class keeps no age field.
     */
    @Override
    public String getAge() {
        return null;
    }

    /**
     * Returns uid, the same value getUid gives, so the IM id and the user id cannot differ in this
     * class.
     */
    @Override
    public String getYChatImId() {
        return uid;
    }

    /**
     * Returns logo, so the head image is changed through setLogo, while setHeadImg keeps nothing.
     */
    @Override
    public String getHeadImg() {
        return logo;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Always null, because this class has no field for a location address.
     */
    @Override
    public String getLocationAddress() {
        return null;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * setAge, setHeadImg, setImNumber and setPfUserId all have empty bodies, so their arguments
     * are dropped and the matching getters return what they did before.
     */
    @Override
    public void setAge(String age) {

    }

    @Override
    public void setHeadImg(String headImg) {

    }

    @Override
    public void setImNumber(String imNumber) {

    }

    @Override
    public void setPfUserId(String pfUserId) {

    }

    /**
     * getRemarks, getImNumber and getPayPwd return null, while getLiveID and getPfUserId return an
     * empty string, so callers checking for a missing value must handle both.
     */
    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    public String getImNumber() {
        return null;
    }

    public String getLiveID() {
        return "";
    }

    @Override
    public String getPfUserId() {
        return "";
    }

    /**
     * getPayPwd does not read payPassword; use getPayPassword for the stored value.
     */
    @Override
    public String getPayPwd() {
        return null;
    }


    @Override
    public SexEnum getSex() {
        return sex;
    }

    @Override
    public void setSex(SexEnum sex) {
        this.sex = sex;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    public String getTls() {
        return tls;
    }

    public void setTls(String tls) {
        this.tls = tls;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setLiveUserSig(String liveUserSig) {
        this.liveUserSig = liveUserSig;
    }

    public String getLiveUserSig() {
        return liveUserSig;
    }
}
