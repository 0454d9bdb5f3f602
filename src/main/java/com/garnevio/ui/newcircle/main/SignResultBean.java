/*
 * Plain data holder for one sign-in result. Its seven fields are exposed through getters and
 * setters with no checks or conversions.
 */
package com.garnevio.ui.newcircle.main;

public class SignResultBean {

    /**
     * The is* flags are ints rather than booleans, so their meaning depends on the values the
     * writer stores. Each reads 0 until set, the same as an explicit 0.
     */
    private int isSign;
    private int signKfraction;
    private int signPosition;
    /**
     * signTime is stored as an unparsed string and is null until setSignTime runs.
     */
    private String signTime;
    private int isAllow;
    private int isToday;
    private int isYesterday;

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getSignPosition() {
        return signPosition;
    }

    public void setSignPosition(int signPosition) {
        this.signPosition = signPosition;
    }

    public int getSignKfraction() {
        return signKfraction;
    }

    public void setSignKfraction(int signKfraction) {
        this.signKfraction = signKfraction;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    public int getIsToday() {
        return isToday;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public int getIsYesterday() {
        return isYesterday;
    }

    public void setIsYesterday(int isYesterday) {
        this.isYesterday = isYesterday;
    }
}
