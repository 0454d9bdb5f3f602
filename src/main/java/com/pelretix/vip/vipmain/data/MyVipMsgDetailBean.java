/*
 * Plain data holder for a member's profile and level-progress values, with a getter and setter for
 * each field and no logic, so every field stays at its Java default (null or 0) until a setter
 * runs.
 */
package com.pelretix.vip.vipmain.data;

public class MyVipMsgDetailBean {
    private String name;
    private String okNumber;
    private String imgPath;

    /**
     * The two money values are kept as strings while the level and growth values are ints; nothing
     * here parses or checks them, so any number conversion is left to the caller.
     */
    private String payMoney;
    private String currentMoney;
    private int vipLevel;
    private String vipName;
    private int growUp;
    private int needGrowthValue;
    private int nextLevel;
    private String nextLevelName;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOkNumber() {
        return okNumber;
    }

    public void setOkNumber(String okNumber) {
        this.okNumber = okNumber;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getGrowUp() {
        return growUp;
    }

    public void setGrowUp(int growUp) {
        this.growUp = growUp;
    }

    public int getNeedGrowthValue() {
        return needGrowthValue;
    }

    public void setNeedGrowthValue(int needGrowthValue) {
        this.needGrowthValue = needGrowthValue;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }
}
