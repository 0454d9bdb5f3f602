/*
 * Presenter for the channel screen; its init ignores the launch intent and does nothing.
 */
package com.garnevio.ui.channel.channel;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class ChannelPresenter extends BasePresenter<ChannelView>{

    @Override
    public void init(Intent data) {
    }
}
