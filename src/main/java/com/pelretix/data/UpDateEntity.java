package com.pelretix.data;

public class UpDateEntity {
    private String versionCode;

    private String updateLog;

    private String filePath;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getFilePath() {
        return filePath;
    }

}
