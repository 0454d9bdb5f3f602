/*
 * Callbacks the presenter uses to report code request results and server answers 413, 414 and 415
 * to the screen.
 */
package com.garnevio.login.ui.bindPhone.newbind;

import com.elvatra.mvpframework.http.HttpException;
import com.garnevio.baselibrary.mvp.BaseView;

public interface NewBindPhoneView extends BaseView {
    void getCodeError(HttpException e);

    void getCodeSuccess();

    void bindWith415(String phone, String password, String openid, String type, String bindType, String code, String modify, HttpException e);

}
