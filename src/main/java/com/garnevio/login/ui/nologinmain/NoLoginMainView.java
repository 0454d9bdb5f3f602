package com.garnevio.login.ui.nologinmain;

import com.garnevio.baselibrary.mvp.BaseView;

/**
 * Callbacks from NoLoginMainPresenter: agreement texts, the 412 phone-binding case and the 413
 * password-setup case.
 */
public interface NoLoginMainView extends BaseView {

    /**
     * 获取用户协议
     * @param data
     */
    void setGetUserSuccess(String data) ;

    /**
     * 获取隐私政策
     * @param data
     */
    void setGetPrivateSuccess(String data) ;

    /**
     * 绑定手机号
     */
    void bindPhone();

    /**
     * 设置密码
     */
    void setPwd(String key);

}
