/*
 * Presenter for the map screen with no behaviour: init only calls refresh, which is empty.
 */
package com.elvatra.yychat.uiold.mapShow;

import com.elvatra.mvpframework.presenter.XBasePresenter;

public class MapShowPresenter extends XBasePresenter<IMapShowView> {

    public void init() {
        refresh();
    }

    public void refresh() {

    }
}
