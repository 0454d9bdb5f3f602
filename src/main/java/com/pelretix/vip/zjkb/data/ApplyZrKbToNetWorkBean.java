package com.pelretix.vip.zjkb.data;

public class ApplyZrKbToNetWorkBean {
    private String num;
    public ApplyZrKbToNetWorkBean(String num) {
        this.num = num;
    }

}
