/*
 * Plain holder for a noble level, an expiry string, an isExpire int and an imglog string. The
 * snake_case getters mean that bean-based mappers see the properties noble_level and noble_expire,
 * underscores included.
 */
package com.garnevio.entity;

public class UserNobleInfoEntity {

    private String imglog;
    private int isExpire;
    private int noble_level;
    private String noble_expire;

    public String getImglog() {
        return imglog;
    }

    public void setImglog(String imglog) {
        this.imglog = imglog;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getNoble_expire() {
        return noble_expire;
    }

    public void setNoble_expire(String noble_expire) {
        this.noble_expire = noble_expire;
    }
}
