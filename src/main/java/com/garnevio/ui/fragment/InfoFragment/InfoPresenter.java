/*
 * Presenter for the profile fragment, typed to LiveAuthView, with an empty init method.
 */
package com.garnevio.ui.fragment.InfoFragment;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.garnevio.ui.fragment.liveAuth.LiveAuthView;

public class InfoPresenter extends XBasePresenter<LiveAuthView> {

    public void init() {
    }

}
