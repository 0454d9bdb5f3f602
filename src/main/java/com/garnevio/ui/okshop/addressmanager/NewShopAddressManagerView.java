/*
 * Callbacks the presenter uses to deliver a loaded address list, or to report that a delete
 * finished, to the screen.
 */
package com.garnevio.ui.okshop.addressmanager;

import com.elvatra.mvpframework.view.IBaseView;
import com.garnevio.ui.okshop.addressmanager.data.NewShopAddressBean;

import java.util.List;

public interface NewShopAddressManagerView extends IBaseView {
    void loadAddressSuccess(List<NewShopAddressBean> addressBeanList);
    void deleteAddressSuccess();
}
