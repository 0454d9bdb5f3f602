/*
 * Presenter paired with LiveAuthFragment. It extends XBasePresenter directly rather than the app's
 * BasePresenter and implements the page-request callback.
 */
package com.garnevio.ui.fragment.liveAuth;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.BPageController;

import io.reactivex.Observer;

public class LiveAuthPresenter extends XBasePresenter<LiveAuthView> implements BPageController.OnRequest {
    public void init() {

    }

    @Override
    public void onRequest(int page, Observer observer) {

    }
}
