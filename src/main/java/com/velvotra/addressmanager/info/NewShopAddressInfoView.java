/*
 * Callbacks the presenter uses to report a saved new or edited address.
 */
package com.velvotra.addressmanager.info;

import com.garnevio.baselibrary.mvp.BaseView;

public interface NewShopAddressInfoView extends BaseView {


    void addAddressSuccess();
    void updateAddressSuccess();

}
