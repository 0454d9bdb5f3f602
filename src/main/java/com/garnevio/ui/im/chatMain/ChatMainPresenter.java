/*
 * Presenter for ChatMainView whose init ignores its Intent and does no work.
 */
package com.garnevio.ui.im.chatMain;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class ChatMainPresenter extends BasePresenter<ChatMainView>{

    @Override
    public void init(Intent intent) {

    }
}
