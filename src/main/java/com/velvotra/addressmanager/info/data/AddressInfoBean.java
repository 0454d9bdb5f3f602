package com.velvotra.addressmanager.info.data;

public class AddressInfoBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public AddressInfoBean(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
    }

}
