/*
 * Presenter for the chat fragments; it only binds BasePresenter to ChatModularView.
 */
package com.garnevio.ui.fragment.chat;

import com.garnevio.base.BasePresenter;

public class ChatModularPresenter extends BasePresenter<ChatModularView> {

}
