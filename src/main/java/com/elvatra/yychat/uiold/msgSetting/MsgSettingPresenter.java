/*
 * Presenter for the message settings screen: init only calls refresh, and refresh does nothing.
 */
package com.elvatra.yychat.uiold.msgSetting;

import com.elvatra.mvpframework.presenter.XBasePresenter;

public class MsgSettingPresenter extends XBasePresenter<MsgSettingView>{

    public void init() {
        refresh();
    }

    public void refresh() {

    }
}
