/*
 * Callbacks the presenter uses to report a sent code and fetched document texts.
 */
package com.garnevio.login.ui.smsRegister.newsmsregister;

import com.garnevio.baselibrary.mvp.BaseView;

public interface NewSmsRegisterView extends BaseView {
    void getCodeSuccess();

    void getUserAgreementSuccess(String content);

    void getPrivatePolicySuccess(String content);
}
