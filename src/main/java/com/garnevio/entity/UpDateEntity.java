package com.garnevio.entity;

public class UpDateEntity {

    private String versionCode;
    private String updateLog;
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getVersionName() {
        return versionName;
    }
}
