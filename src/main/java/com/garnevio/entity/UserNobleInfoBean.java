/*
 * Carries a user's noble level, logo image, expiry and expired flag, all as unparsed strings, so
 * callers must convert the level or flag themselves. UserNobleInfoEntity keeps the level and
 * expired flag as int fields instead.
 */
package com.garnevio.entity;

public class UserNobleInfoBean {

    private String nobleLevel;
    private String nobleImageLogo;
    private String nobleExpire;
    private String isExpire;

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getNobleImageLogo() {
        return nobleImageLogo;
    }

    public void setNobleImageLogo(String nobleImageLogo) {
        this.nobleImageLogo = nobleImageLogo;
    }

    public String getNobleExpire() {
        return nobleExpire;
    }

    public void setNobleExpire(String nobleExpire) {
        this.nobleExpire = nobleExpire;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }
}
