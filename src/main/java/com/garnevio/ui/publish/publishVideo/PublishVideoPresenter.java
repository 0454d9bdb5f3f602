/*
 * Presenter for the recorder launcher; init ignores its intent and keeps no state.
 */
package com.garnevio.ui.publish.publishVideo;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class PublishVideoPresenter extends BasePresenter<PublishVideoView> {

    @Override
    public void init(Intent intent) {

    }
}
