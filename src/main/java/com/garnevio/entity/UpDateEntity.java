/*
 * Read-only version code and name, update log and file path, all strings. versionCode needs
 * parsing before any numeric comparison.
 */
package com.garnevio.entity;

public class UpDateEntity {

    private String versionCode;
    private String updateLog;
    private String versionName;
    private String filePath;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFilePath() {
        return filePath;
    }
}
