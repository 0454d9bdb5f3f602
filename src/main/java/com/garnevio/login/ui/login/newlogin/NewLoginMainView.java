/*
 * Callbacks the presenter uses to show agreement texts and to route to bind-phone or set-password
 * screens.
 */
package com.garnevio.login.ui.login.newlogin;

import com.garnevio.baselibrary.mvp.BaseView;

public interface NewLoginMainView extends BaseView {

    void setGetUserSuccess(String data);

    void setGetPrivateSuccess(String data);

    void bindPhone();

    void setPwd(String data);
}
