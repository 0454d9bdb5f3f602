package com.pelretix.accountsafe.data.data;

public class UnbindNetWorkBean {
    public UnbindNetWorkBean(String arg0) {
    }

}
