/*
 * Callbacks the bind-phone presenter uses to pass the code, report success and read openid and
 * type.
 */
package com.garnevio.ui.bindPhone;

import com.elvatra.mvpframework.view.IBaseView;

public interface BindPhoneView extends IBaseView {

    void setCode(String data);

    void success();

    String setOpenId();

    String setType();
}
