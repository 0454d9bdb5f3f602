/*
 * Read-only record of an int id with versionNo, versionInfo and updateTime strings. Nothing here
 * sets them.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class ImProblemVersionEntity implements Serializable {
    private int id;
    private String versionNo;
    private String versionInfo;
    private String updateTime;

    public int getId() {
        return id;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    /**
     * updateTime stays text; no date parsing happens in this class.
     */
    public String getUpdateTime() {
        return updateTime;
    }
}
