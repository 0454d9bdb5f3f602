/*
 * Event naming the id of an address to delete. The id is fixed at construction.
 */
package com.garnevio.ui.okshop.addressmanager.data;

public class AddressDeleteEvent {
    public AddressDeleteEvent(String id) {
        this.id = id;
    }

    private String id;

    public String getId() {
        return id;
    }

}
