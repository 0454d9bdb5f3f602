package com.pelretix.data;

public class UpDateEntity {
    private double versionCode;

    private String updateLog;

    public double getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

}
