/*
 * Declares the callbacks a group chat screen offers its presenter: the group file list and URL,
 * the member's id and owner or admin role, message list changes (replace, prepend, receive,
 * delete, refresh one item), speaking limits and interval, sensitive words, and group info, file
 * configuration and broadcasts. Only the declarations are here, so what each call does is up to
 * the implementing view.
 */
package com.elvatra.yychat.ui.groupChat;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.yychat.entity.GroupBroadcastList;
import com.elvatra.yychat.entity.GroupFileConfiguration;
import com.elvatra.yychat.entity.GroupFileListEntity;
import com.elvatra.yychat.entity.GroupInfoEntity;
import com.elvatra.yychat.entity.MsgEntity;

import java.util.List;

public interface GroupChatView extends IBaseView {

    void setList(List<GroupFileListEntity> list);
    void setUrl(String url);
    void setMemberId(String id);

    void setIsGroupOwner(boolean isGroupOwner);
    void setIsAdmin(boolean isAdmin);

    void setView();
    void setMessages(List<MsgEntity> msgEntities);
    void setIsSpeak(int state);
    void setIsAnExcuse(int isAnExcuse);
    void receiveMessage(MsgEntity msgEntity);
    void getSensitive(List<String> sensitive);
    void addMessagesToStart(List<MsgEntity> messages);
    void delMessage(MsgEntity msgEntity);
    void setGroupSpeechInterval(int seconds);
    void notifyRefreshItem(MsgEntity msgEntity);

    void setGroupList(GroupInfoEntity groupInfoEntity);
    void setGroupFileConfiguration(GroupFileConfiguration groupFile);
    void setGroupBroadcast(List<GroupBroadcastList> data);
}
