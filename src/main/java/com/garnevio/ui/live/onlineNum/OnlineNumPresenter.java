/*
 * Presenter for OnlineNumActivity; init ignores the intent and keeps no state.
 */
package com.garnevio.ui.live.onlineNum;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class OnlineNumPresenter extends BasePresenter<OnlineNumView> {

    @Override
    public void init(Intent intent) {

    }
}
