package com.pelretix.updatephone.data;

public class UpdatePhoneToNetWorkBean {
    private String code;
    private String password;
    private String oldPhone;
    private String newPhone;

    public UpdatePhoneToNetWorkBean(String newPhone, String oldPhone, String password, String code) {
        this.newPhone = newPhone;
        this.oldPhone = oldPhone;
        this.password = password;
        this.code = code;
    }

    public String getNewPhone() {
        return newPhone;
    }

}
