/*
 * Lets the presenter read the form's default-address flag, "1" or "0".
 */
package com.garnevio.ui.my.shop.addAddress;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddAddressView extends IBaseView {
    String getMoren();
}
