package com.pelretix.updatephone.data;

public class UpdatePhoneToNetWorkBean {
    private String newPhone;

    public UpdatePhoneToNetWorkBean(String arg0, String arg1, String arg2, String arg3) {
    }

    public String getNewPhone() {
        return newPhone;
    }

}
