/*
 * Presenter-to-screen callback that delivers the fetched signature string.
 */
package com.elvatra.yychat.okui.VoiceConversation;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 语音通话
 */
public interface VoiceConversationView extends IBaseView {
    void setTrtcSig(String trtcSig);

}
