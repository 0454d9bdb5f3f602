/*
 * A read-only holder of seven strings (appid, partnerid, prepayid, package, noncestr, timestamp,
 * sign) read from JSON.
 */
package com.elvatra.yychat.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxEntity implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    @JsonProperty("package")
    @SerializedName("package")
    private String xpackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getXpackage() {
        return xpackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
