/*
 * Callbacks through which the settings presenter hands fetched text back to the screen.
 */
package com.garnevio.login.ui.setting;

import com.garnevio.baselibrary.mvp.BaseView;

public interface SettingMainView extends BaseView {
    void setGetUserSuccess(String entity);

    void setGetPrivateSuccess(String entity);
}
