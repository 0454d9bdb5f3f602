/*
 * Presenter for ChatView whose init ignores its Intent, so it holds nothing.
 */
package com.garnevio.ui.im.chat;

import android.content.Intent;

import com.garnevio.base.BasePresenter;

public class ChatPresenter extends BasePresenter<ChatView> {

    @Override
    public void init(Intent intent) {

    }
}
