/*
 * Callbacks the presenter uses to hand string results from the register requests back to the
 * screen.
 */
package com.garnevio.login.ui.register;

import com.garnevio.baselibrary.mvp.BaseView;

public interface RegisterView extends BaseView {
    void getUserAgreementSuccess(String  url);
    void getPrivatePolicySuccess(String url);

    void getOneKeyRegister(String url);
}
