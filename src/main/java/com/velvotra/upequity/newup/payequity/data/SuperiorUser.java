package com.velvotra.upequity.newup.payequity.data;

public class SuperiorUser {
    private String parentName;

    private String imNumber;

    private String mallUserId;

    public String getParentName() {
        return parentName;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getMallUserId() {
        return mallUserId;
    }

}
