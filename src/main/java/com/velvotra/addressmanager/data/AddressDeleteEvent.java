package com.velvotra.addressmanager.data;

public class AddressDeleteEvent {
    public AddressDeleteEvent(String arg0) {
    }

    private String id;

    public String getId() {
        return id;
    }

}
