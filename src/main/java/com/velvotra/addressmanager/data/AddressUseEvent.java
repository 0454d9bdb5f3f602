/*
 * Carries one chosen address bean over EventBus; AddressListAdapter posts it when a row is tapped
 * in mode "2".
 */
package com.velvotra.addressmanager.data;

import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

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
