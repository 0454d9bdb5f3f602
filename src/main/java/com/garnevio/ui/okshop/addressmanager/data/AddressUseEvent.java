/*
 * Event object that carries one NewShopAddressBean in a single mutable field with a getter and a
 * setter.
 */
package com.garnevio.ui.okshop.addressmanager.data;

public class AddressUseEvent {
    private NewShopAddressBean addressBean;

    public AddressUseEvent(NewShopAddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public NewShopAddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(NewShopAddressBean addressBean) {
        this.addressBean = addressBean;
    }
}
