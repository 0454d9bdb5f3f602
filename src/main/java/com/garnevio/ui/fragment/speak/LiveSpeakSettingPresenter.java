/*
 * Presenter for the speak-setting screen; it implements BPageController.OnRequest, but onRequest
 * and init have no bodies, so no request is made.
 */
package com.garnevio.ui.fragment.speak;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;

import io.reactivex.Observer;

public class LiveSpeakSettingPresenter extends XBasePresenter<LiveSpeakSettingView> implements BPageController.OnRequest {

    @Override
    public void onRequest(int page, Observer observer) {

    }

    public void init() {

    }
}
