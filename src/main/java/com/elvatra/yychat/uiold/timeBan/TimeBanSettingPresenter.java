/*
 * Presenter for TimeBanSettingView whose init runs refresh, an empty method.
 */
package com.elvatra.yychat.uiold.timeBan;

import com.elvatra.mvpframework.presenter.XBasePresenter;

public class TimeBanSettingPresenter extends XBasePresenter<TimeBanSettingView> {

    public void init() {
        refresh();
    }

    public void refresh() {

    }
}
