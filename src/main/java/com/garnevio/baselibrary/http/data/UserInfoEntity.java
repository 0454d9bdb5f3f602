/*
 * Plain holder of the signed-in user's fields, with a getter for each persistent field and setters
 * for most. imUserId and nobleLevel can only be read, and TXRtc can only be set.
 */
package com.garnevio.baselibrary.http.data;

/**
 * The logged-in user as the login answer gives it, kept by UserInfoUtils under "userInfo".
 * TXRtc (the IM signature) is held in memory only.
 */
public class UserInfoEntity {

    /**
     * id and the other String fields stay null until something assigns them, so readers must
     * handle null.
     */
    private String id;
    private String token;
    private String name;
    private String imgPath;
    private String phone;
    private String imNumber;
    private String imUserId;
    private String sex;
    private String autograph;
    private String country;
    /**
     * Starts as the string "0", so isBuy is non-null unless it is explicitly set to null.
     */
    private String isBuy = "0";
    /**
     * isRz, vipLevel, nobleLevel and onLineState are ints and read 0 when never set.
     */
    private int isRz;
    private int vipLevel;
    private int nobleLevel;
    private int onLineState;
    /**
     * There is no getter, so the value given to setTXRtc can only be read from inside this class.
     */
    private transient String TXRtc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImNumber() {
        return imNumber;
    }

    public void setImNumber(String imNumber) {
        this.imNumber = imNumber;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsRz() {
        return isRz;
    }

    public void setIsRz(int isRz) {
        this.isRz = isRz;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public void setTXRtc(String TXRtc) {
        this.TXRtc = TXRtc;
    }
}
