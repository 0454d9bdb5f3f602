/*
 * Presenter for the channel settings screen; it takes no data from the intent.
 */
package com.garnevio.ui.live.chanlSetting;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class ChanlSettingPresenter extends BasePresenter<ChanlSettingView> {
    @Override
    public void init(Intent intent) {

    }
}
