package com.velvotra.newteam.detail.data;

public class SelectCommissionEntity {
    private String createTime;

    private String money;

    private int status;

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

}
