package com.velvotra.addressmanager.data;

public class AddressDeleteToNetWork {
    public AddressDeleteToNetWork(String arg0) {
    }

}
