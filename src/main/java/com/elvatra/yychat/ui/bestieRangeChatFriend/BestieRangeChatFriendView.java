/*
 * Callbacks the chat presenter uses to drive the screen: replace or prepend the message list, add
 * an arriving message, remove or redraw a single message, and hand over the contact's member id.
 */
package com.elvatra.yychat.ui.bestieRangeChatFriend;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MsgEntity;

import java.util.List;

public interface BestieRangeChatFriendView extends IBaseView{

    /**
     * 设置消息列表
     * @param messages
     */
    void setMessages(List<MsgEntity> messages);

    /**
     * 接收到消息
     * @param msgEntity
     */
    void receiveMessage(MsgEntity msgEntity);

    void addMessagesToStart(List<MsgEntity> msgs);

    void setMemberId(String memberId);
    /**
     * 删除消息
     * @param msgEntity
     */
    void delMessage(MsgEntity msgEntity);

    void notifyRefreshItem(MsgEntity msgEntity);
}
