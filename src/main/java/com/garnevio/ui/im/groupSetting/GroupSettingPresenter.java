/*
 * Presenter for GroupSettingView whose init ignores its Intent and does no work.
 */
package com.garnevio.ui.im.groupSetting;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class GroupSettingPresenter extends BasePresenter<GroupSettingView> {
    @Override
    public void init(Intent intent) {

    }
}
