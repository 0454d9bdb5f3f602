package com.pelretix.editPersonalData.data;

public class UpdateUserNetWorkBean {
    public UpdateUserNetWorkBean(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
    }

}
