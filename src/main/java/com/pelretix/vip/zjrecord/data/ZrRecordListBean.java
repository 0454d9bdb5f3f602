package com.pelretix.vip.zjrecord.data;

public class ZrRecordListBean {
    private String kmoney;

    private String createTime;

    private String status;

    private String failReason;

    public String getKmoney() {
        return kmoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getFailReason() {
        return failReason;
    }

}
