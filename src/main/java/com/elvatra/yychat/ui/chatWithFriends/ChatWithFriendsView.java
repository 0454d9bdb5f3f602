/*
 * Callbacks the friend-chat presenter uses to push the chat partner, message lists, single-message
 * inserts, refreshes and deletes, sensitive words, a URL and a member id into the chat screen.
 */
package com.elvatra.yychat.ui.chatWithFriends;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.MsgEntity;
import com.elvatra.yychat.entity.db.AllUserEntity;

import java.util.List;

public interface ChatWithFriendsView extends IBaseView {

    void setView();

    void setUser(AllUserEntity entity);

    void setMessages(List<MsgEntity> msgs);

    void addMessagesToStart(List<MsgEntity> newMsgs);

    void receiveMessage(MsgEntity msg);

    void notifyRefreshItem(MsgEntity msg);

    void delMessage(MsgEntity msg);

    void getSensitive(List<String> list);

    void setUrl(String url);

    void setMemberId(String id);

}
