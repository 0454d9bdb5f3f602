package com.pelretix.accountsafe.data.data;

public class SaveBindRecordNetWorkBean {
    public SaveBindRecordNetWorkBean(String arg0, String arg1, int arg2, String arg3, String arg4) {
    }

}
