/*
 * Callbacks the presenter uses to hand fetched agreement or privacy text to the screen.
 */
package com.garnevio.login.ui.smsRegister;

import com.garnevio.baselibrary.mvp.BaseView;

public interface SMSRegisterView extends BaseView {
    void getUserAgreementSuccess(String data);
    void getPrivatePolicySuccess(String data);
}
