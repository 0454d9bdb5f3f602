/*
 * Presenter for FriendSettingView whose init ignores its Intent, so it holds no state.
 */
package com.garnevio.ui.im.friendSetting;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class FriendSettingPresenter extends BasePresenter<FriendSettingView> {
    @Override
    public void init(Intent intent) {

    }
}
