/*
 * Callback the pay presenter uses to return the payment-password check result.
 */
package com.garnevio.ui.shop.virtualShopPay;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualShopPayView extends IBaseView {
    void checkPwdSuccess(String result);

}
