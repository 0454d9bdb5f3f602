/*
 * Callbacks through which AboutPresenter delivers fetched About, user agreement and privacy text.
 */
package com.garnevio.ui.other.about;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 说明：关于
 */
public interface AboutView extends IBaseView {
    void setGetAboutSuccess(String strContent);

    void setGetUserSuccess(String content);

    void setGetPrivateSuccess(String content);
}
