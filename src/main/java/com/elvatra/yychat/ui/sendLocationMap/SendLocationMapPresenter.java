/*
 * Presenter for the location map screen; it does nothing when initialised.
 */
package com.elvatra.yychat.ui.sendLocationMap;

import android.content.Intent;

import com.elvatra.yychat.base.BasePresenter;

public class SendLocationMapPresenter extends BasePresenter<SendLocationMapView> {

    @Override
    public void init(Intent intent) {

    }

}
