/*
 * Screen-side callbacks ChatPresenter uses to show messages: one live message, a full replacement
 * list, or an older page put in front.
 */
package com.elvatra.yychat.uiold.chat;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MsgEntity;

import java.util.List;

public interface ChatView extends IBaseView {
    void receiveMessage(MsgEntity message);
    void setMessages(List<MsgEntity> list);

    void addMessagesToStart(List<MsgEntity> msg);
}
