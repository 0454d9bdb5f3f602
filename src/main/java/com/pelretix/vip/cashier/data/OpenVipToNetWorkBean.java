package com.pelretix.vip.cashier.data;

public class OpenVipToNetWorkBean {
    private String openId;
    private String payPwd;
    private String payType;
    public OpenVipToNetWorkBean(String payType, String payPwd, String openId) {
        this.payType = payType;
        this.payPwd = payPwd;
        this.openId = openId;
    }

}
