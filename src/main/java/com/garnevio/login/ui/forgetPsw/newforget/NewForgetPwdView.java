/*
 * Presenter callbacks reporting code-request success and error messages.
 */
package com.garnevio.login.ui.forgetPsw.newforget;

import com.garnevio.baselibrary.mvp.BaseView;

public interface NewForgetPwdView extends BaseView {

    void getCodeSuccess();

    void errorTips(String tipStr);
}
