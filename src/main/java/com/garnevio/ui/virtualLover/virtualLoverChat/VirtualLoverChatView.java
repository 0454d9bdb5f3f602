/*
 * Callbacks VirtualLoverChatPresenter uses for the signature string, session start, text sends and
 * both chat-end paths.
 */
package com.garnevio.ui.virtualLover.virtualLoverChat;

import com.elvatra.mvpframework.view.IBaseView;

public interface VirtualLoverChatView extends IBaseView {
    void setTrtcSig(String trtcSig);

    void setInitiate();

    void setWords();

    void chatEnd();

    void chatEnd2();
}
