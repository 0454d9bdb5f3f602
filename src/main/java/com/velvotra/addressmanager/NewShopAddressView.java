/*
 * Callbacks the presenter uses to deliver a loaded address list and to report a completed
 * deletion.
 */
package com.velvotra.addressmanager;

import com.garnevio.baselibrary.mvp.BaseView;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import java.util.List;

public interface NewShopAddressView extends BaseView {

    void loadAddressSuccess(List<NewShopAddressBean> addressList);
    void deleteAddressSuccess();
}
