/*
 * Callbacks the presenter uses to pass the balance, Alipay order info and the pay-password flag
 * back to the screen.
 */
package com.garnevio.ui.channel.nobleSubmit;

import com.elvatra.mvpframework.view.IBaseView;

public interface NobleSubmitView extends IBaseView {

    void setMoney(String data);

    void setAliPay(String data);

    void checkPwdSuccess(String data);

}
