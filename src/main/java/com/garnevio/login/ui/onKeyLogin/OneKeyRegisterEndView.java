/*
 * Callbacks through which the presenter delivers fetched agreement and privacy text.
 */
package com.garnevio.login.ui.onKeyLogin;

import com.garnevio.baselibrary.mvp.BaseView;

public interface OneKeyRegisterEndView extends BaseView {

    void getUserAgreementSuccess(String content);

    void getPrivatePolicySuccess(String content);

}
