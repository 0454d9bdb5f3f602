/*
 * Carries six text values, titleName, number, coent, url, okchannel and okchild, each with a
 * getter and setter and no checks. Every field reads null until set.
 */
package com.garnevio.entity;

public class Ticket {

    private String titleName;
    /**
     * Kept as a String, so leading zeros survive: "007" stays "007", while parsing it to an int
     * would give 7.
     */
    private String number;
    private String coent;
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
