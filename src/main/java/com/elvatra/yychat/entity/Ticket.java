/*
 * Holds six string values, titleName, number, coent, url, okchannel and okchild, each through a
 * plain getter and setter.
 */
package com.elvatra.yychat.entity;

public class Ticket {
    private String titleName;
    /**
     * number is a String, so a value such as 007 keeps its leading zeros and is never checked as
     * numeric.
     */
    private String number;
    private String coent;
    /**
     * url is stored as given, and nothing here checks its form.
     */
    private String url;
    private String okchannel;
    private String okchild;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCoent() {
        return coent;
    }

    public void setCoent(String coent) {
        this.coent = coent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOkchannel() {
        return okchannel;
    }

    public void setOkchannel(String okchannel) {
        this.okchannel = okchannel;
    }

    public String getOkchild() {
        return okchild;
    }

    public void setOkchild(String okchild) {
        this.okchild = okchild;
    }
}
