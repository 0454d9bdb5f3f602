/*
 * Callbacks the login presenter uses for results, announcement text and the phone-binding prompt.
 */
package com.garnevio.login.ui.login.pwdlogin;

import com.garnevio.baselibrary.mvp.BaseView;

public interface PwdLoginView extends BaseView {
	void getCodeSuccess();//获取验证码成功

	void setGetUserSuccess(String string);

	void setGetPrivateSuccess(String string);


	void bindPhone();//绑定手机号
}
