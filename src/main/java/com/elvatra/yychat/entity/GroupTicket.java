/*
 * Holds three strings describing a group to join, set and read through plain accessors.
 */
package com.elvatra.yychat.entity;

/**
 * 加入群Event
 * */

public class GroupTicket {
    /**
     * Each field is null until its setter runs, and no setter checks its input.
     */
    private String coent;
    private String okgroupNumber;
    private String okgroupId;

    public String getCoent() {
        return coent;
    }

    public void setCoent(String coent) {
        this.coent = coent;
    }

    public String getOkgroupId() {
        return okgroupId;
    }

    public void setOkgroupId(String okgroupId) {
        this.okgroupId = okgroupId;
    }

    public String getOkgroupNumber() {
        return okgroupNumber;
    }

    public void setOkgroupNumber(String okgroupNumber) {
        this.okgroupNumber = okgroupNumber;
    }
}
