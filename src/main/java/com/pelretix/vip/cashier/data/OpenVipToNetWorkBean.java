package com.pelretix.vip.cashier.data;

public class OpenVipToNetWorkBean {
    public OpenVipToNetWorkBean(String arg0, String arg1, String arg2) {
    }

}
