package com.garnevio.ui.login;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Callbacks through which LoginPresenter reports login results and the two fetched announcement
 * strings.
 */
public interface LoginView extends IBaseView {
    void success();
    void bindPhone();

    void setGetPrivateSuccess(String url);

    void setGetUserSuccess(String url);

    void getCoderLogin();
}
