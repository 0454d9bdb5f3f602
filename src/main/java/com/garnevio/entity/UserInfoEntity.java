/*
 * Holds one user's profile, login and payment credentials, balances and levels as a mutable bean,
 * and exposes them through the IYChatUserInfo contract so the object can be passed to code that
 * knows only that interface. Most accessors read or write one field with no checks. A few
 * interface methods map onto fields with other names, three return a fixed null, one setter
 * discards its input, and getIsBuy fills in a default when it is read. Several fields are declared
 * between methods rather than at the top, next to their accessors.
 */
package com.garnevio.entity;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.mvpframework.enumerate.SexEnum;
import com.elvatra.yychat.entity.IYChatUserInfo;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserInfoEntity implements IYChatUserInfo{
    /**
     * Jackson binds this field to the JSON key id instead of uid, and the uid getter and setter
     * use that same key.
     */
    @JsonProperty("id")
    private String uid;//id
    private String token;
    private String userName;
    private String password;
    private SexEnum sex;
    private String headImg;
    private String phone;
    private String payPassword;
    private String autograph;
    /**
     * Birthday, height and weight are kept as free strings, so no date or number format is
     * enforced here.
     */
    private String birthday;
    private String constellation;//星座
    private String country;
    private String follow;
    private String height;
    private String idcard;
    private String imgPath;
    private int kmoney;
    private String name;
    private String liveID;
    private String nickname;
    private String city;
    private int nobleLevel;
    private String isBuy;
    private String imUserId;
    /**
     * The accessors are isCertification and setCertification, so under JavaBean naming the
     * property is certification, not isCertification; it reads false until set.
     */
    private boolean isCertification;//是否已认证
    private String tls;
    private int userLevel;
    private String weight;
    private String kcircleUserId;
    private String randomTime;
    private String logo;
    /**
     * isRz is declared after this getter and its setter; as an int it reads 0 until setIsRz is
     * called.
     */
    @Override
    public int getIsRz() {
        return isRz;
    }

    @Override
    public void setIsRz(int isRz) {
        this.isRz = isRz;
    }

    private int isRz;
    private String pfUserId;
    private String imNumber;

    @Override
    public String getPfUserId() {
        return pfUserId;
    }

    @Override
    public void setPfUserId(String pfUserId) {
        this.pfUserId = pfUserId;
    }

    @Override
    public String getImNumber() {
        return imNumber;
    }

    @Override
    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    private String userType;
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

    /**
     * Declared apart from its accessors, which sit at the end of the class.
     */
    private   String liveUserSig;


    public String getRandomTime() {
        return randomTime;
    }

    public void setRandomTime(String randomTime) {
        this.randomTime = randomTime;
    }

    public String getKcircleUserId() {
        return kcircleUserId;
    }

    public void setKcircleUserId(String kcircleUserId) {
        this.kcircleUserId = kcircleUserId;
    }
    public int getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    private int isSecurity;
    public double getKdMoney() {
        return kdMoney;
    }

    public void setKdMoney(double kdMoney) {
        this.kdMoney = kdMoney;
    }

    /**
     * A double, unlike the int kmoney, so fractional amounts such as 2.5 survive here. The two
     * balance fields are independent: setting one never changes the other.
     */
    private double kdMoney;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    /**
     * On a value that StringUtils.isEmpty reports empty, this writes "0" into the field before
     * returning it, so reading changes state. After setIsBuy(""), the first getIsBuy returns "0"
     * and the field keeps "0" afterwards. Any other value, such as "1", is returned unchanged.
     */
    public String getIsBuy() {
        if(StringUtils.isEmpty(isBuy)){
            isBuy="0";
        }
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }



    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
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

    /**
     * Always returns null, because age is not stored by this class.
     */
    @Override
    public String getAge() {
        return null;
    }

    /**
     * Discards its argument, so a later getAge still returns null.
     */
    @Override
    public void setAge(String age) {


    }

    /**
     * Always null; no field backs a location address.
     */
    @Override
    public String getLocationAddress() {
        return null;
    }

    /**
     * Interface spelling of the nickname getter. It and getNickname read the same field, so
     * setNickname changes what both return.
     */
    @Override
    public String getNickName() {
        return nickname;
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

    public boolean isCertification() {
        return isCertification;
    }

    public void setCertification(boolean certification) {
        isCertification = certification;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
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

    /**
     * name is a separate field from nickname and userName, and each has its own setter.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * The chat layer's IM id is the imUserId field, so setImUserId also changes what this returns.
     */
    @Override
    public String getYChatImId() {
        return imUserId;
    }

    /**
     * Always null; there is no remarks field.
     */
    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    @Override
    public String getHeadImg() {
        return headImg;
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



    @Override
    public SexEnum getSex() {
        return sex;
    }

    /**
     * Interface alias that reads payPassword, the same field getPayPassword returns.
     */
    @Override
    public String getPayPwd() {
        return payPassword;
    }

    @Override
    public void setSex(SexEnum sex) {
        this.sex = sex;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setLiveUserSig(String liveUserSig) {
        this.liveUserSig = liveUserSig;
    }
    public String getLiveUserSig() {
        return liveUserSig;
    }

    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }
}
