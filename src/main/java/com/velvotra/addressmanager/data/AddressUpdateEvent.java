package com.velvotra.addressmanager.data;

public class AddressUpdateEvent {
    public AddressUpdateEvent(String arg0) {
    }

}
