/*
 * Read-only pair of accept station and accept time strings.
 */
package com.garnevio.entity;

public class TracesInfoEntity {

    private String acceptStation;
    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }
}
