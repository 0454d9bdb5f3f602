/*
 * Callbacks the chat presenter drives: replacing or prepending history pages, adding or removing
 * one message, redrawing one changed item, and receiving the resolved member id.
 */
package com.elvatra.yychat.ui.bestieRangeChatGroup;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MsgEntity;

import java.util.List;

/**
 * 绑定聊天界面
 */
public interface BestieRangeChatGroupView extends IBaseView {
    void setMessages(List<MsgEntity> messages);

    void addMessagesToStart(List<MsgEntity> messages);

    void delMessage(MsgEntity msgEntity);

    void receiveMessage(MsgEntity messages);

    void notifyRefreshItem(MsgEntity msgEntity);

    void setMemberId(String memberId);
}
