package com.garnevio.ui.okshop;

/**
 * The user's shop level: nobleLevel (a number as text) and level, the equity flag kept as isBuy.
 */
public class SekillUserInfoBean {

    private String nobleLevel;

    private String level;

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
