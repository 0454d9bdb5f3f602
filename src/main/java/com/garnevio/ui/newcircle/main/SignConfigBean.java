/*
 * Plain data holder for a sign-in configuration. It has nine private fields, and each is read and
 * written only through a matching getter and setter, with no validation, defaults or derived
 * values.
 */
package com.garnevio.ui.newcircle.main;

public class SignConfigBean {
    private int id;
    private int firstSignKfraction;
    /**
     * The int amounts start at 0 when unset, so a bean whose setters never ran reports zero for
     * every one of them and looks the same as one given explicit zeros.
     */
    private int todaySignKfraction;
    private int sevenSignKfraction;
    private int sevenAdvertisementKfraction;
    /**
     * The start and end times are kept as raw strings. Nothing here parses or compares them, so
     * their format is whatever the writer supplies, and they stay null until set.
     */
    private String signStartTime;
    private String signEndTime;
    /**
     * isEnable is an int rather than a boolean, so readers and writers must agree on which values
     * count as enabled. An unset bean reads 0.
     */
    private int isEnable;
    private int kfractionUpper;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFirstSignKfraction() {
        return firstSignKfraction;
    }

    public void setFirstSignKfraction(int firstSignKfraction) {
        this.firstSignKfraction = firstSignKfraction;
    }

    public int getTodaySignKfraction() {
        return todaySignKfraction;
    }

    public void setTodaySignKfraction(int todaySignKfraction) {
        this.todaySignKfraction = todaySignKfraction;
    }

    public int getSevenSignKfraction() {
        return sevenSignKfraction;
    }

    public void setSevenSignKfraction(int sevenSignKfraction) {
        this.sevenSignKfraction = sevenSignKfraction;
    }

    public int getSevenAdvertisementKfraction() {
        return sevenAdvertisementKfraction;
    }

    public void setSevenAdvertisementKfraction(int sevenAdvertisementKfraction) {
        this.sevenAdvertisementKfraction = sevenAdvertisementKfraction;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getKfractionUpper() {
        return kfractionUpper;
    }
    public void setKfractionUpper(int kfractionUpper) {
        this.kfractionUpper = kfractionUpper;
    }
}
