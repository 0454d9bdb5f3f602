/*
 * Immutable value of three strings, statusType, status and extent, which are set once in the
 * constructor and only read afterwards.
 */
package com.garnevio.ui.newcircle.main;

public class FinishTaskToNetWorkBean {

    private String statusType;
    private String status;
    private String extent;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public FinishTaskToNetWorkBean(String statusType, String status, String extent) {
        this.statusType = statusType;
        this.status = status;
        this.extent = extent;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getStatus() {
        return status;
    }

    public String getExtent() {
        return extent;
    }
}
