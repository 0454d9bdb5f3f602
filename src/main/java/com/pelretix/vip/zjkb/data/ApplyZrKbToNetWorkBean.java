package com.pelretix.vip.zjkb.data;

public class ApplyZrKbToNetWorkBean {
    public ApplyZrKbToNetWorkBean(String arg0) {
    }

}
