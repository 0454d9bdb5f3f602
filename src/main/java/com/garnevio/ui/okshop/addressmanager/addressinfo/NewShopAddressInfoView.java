/*
 * Callbacks the presenter fires after an address is created or updated.
 */
package com.garnevio.ui.okshop.addressmanager.addressinfo;

import com.elvatra.mvpframework.view.IBaseView;

public interface NewShopAddressInfoView extends IBaseView {
    void addAddressSuccess();
    void updateAddressSuccess();
}
