package com.pelretix.nameAuth.data;

public class AliTokeyIdBean {
    private String bizId;

    private String verifyToken;

    public String getBizId() {
        return bizId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

}
