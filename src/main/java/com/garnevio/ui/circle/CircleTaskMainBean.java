/*
 * Holds the task-center data that getTaskMainData and getTaskMainDataByLookAdByUpdate pass to the
 * view. It has the string values currentTaskKfraction, taskKfractionUp, nobleUp, shopUp, adUp,
 * currentAd and adKfraction, plus the isShops and isNoble flags. Every field is a String that is
 * stored without conversion, and any field the response leaves out stays null.
 */
package com.garnevio.ui.circle;

public class CircleTaskMainBean {

    private String currentTaskKfraction;
    private String taskKfractionUp;
    private String nobleUp;
    private String shopUp;
    private String adUp;
    private String currentAd;
    /**
     * isShops and isNoble are String flags, not booleans, so compare their contents with equals.
     */
    private String isShops;
    private String isNoble;

    public String getIsNoble() {
        return isNoble;
    }

    public void setIsNoble(String isNoble) {
        this.isNoble = isNoble;
    }

    public String getIsShops() {
        return isShops;
    }

    public void setIsShops(String isShops) {
        this.isShops = isShops;
    }

    /**
     * This field is declared after the flag accessors but is stored and returned like the fields
     * above.
     */
    private String adKfraction;

    public String getAdKfraction() {
        return adKfraction;
    }

    public void setAdKfraction(String adKfraction) {
        this.adKfraction = adKfraction;
    }

    public String getTaskKfractionUp() {
        return taskKfractionUp;
    }

    public void setTaskKfractionUp(String taskKfractionUp) {
        this.taskKfractionUp = taskKfractionUp;
    }

    public String getCurrentTaskKfraction() {
        return currentTaskKfraction;
    }

    public void setCurrentTaskKfraction(String currentTaskKfraction) {
        this.currentTaskKfraction = currentTaskKfraction;
    }

    public String getNobleUp() {
        return nobleUp;
    }

    public void setNobleUp(String nobleUp) {
        this.nobleUp = nobleUp;
    }

    public String getShopUp() {
        return shopUp;
    }

    public void setShopUp(String shopUp) {
        this.shopUp = shopUp;
    }

    public String getAdUp() {
        return adUp;
    }

    public void setAdUp(String adUp) {
        this.adUp = adUp;
    }

    public String getCurrentAd() {
        return currentAd;
    }

    public void setCurrentAd(String currentAd) {
        this.currentAd = currentAd;
    }
}
