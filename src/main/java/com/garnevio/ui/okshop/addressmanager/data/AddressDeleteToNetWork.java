package com.garnevio.ui.okshop.addressmanager.data;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class AddressDeleteToNetWork {
    private String id;
    public AddressDeleteToNetWork(String id) {
        this.id = id;
    }

}
