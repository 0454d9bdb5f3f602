package com.garnevio.ui.okshop.addressmanager.data;

public class AddressDeleteToNetWork {
    private String id;
    public AddressDeleteToNetWork(String id) {
        this.id = id;
    }

}
