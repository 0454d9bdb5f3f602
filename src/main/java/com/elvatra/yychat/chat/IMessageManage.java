package com.elvatra.yychat.chat;

import com.elvatra.yychat.entity.MsgEntity;

import java.util.List;

/**
 * Stores and sends chat messages, and notifies callbacks registered per conversation.
 */
public interface IMessageManage {
    /**
     * 获取历史消息
     *
     * @param maxShowTime 查询的时间界限
     * @param chatId      会话id
     * @return List<MsgEntity>
     */
    List<MsgEntity> findHistoryMsg(long maxShowTime, String chatId);

    /**
     * 获取历史消息
     *
     * @param maxShowTime 查询的时间界限
     * @param chatId      会话id
     * @param page        分页
     * @param pageSize    每页数量
     * @return List<MsgEntity>
     */
    List<MsgEntity> findHistoryMsg(long maxShowTime, String chatId, int page, int pageSize);

    void send(MsgEntity msgEntity);

    void del(MsgEntity msgEntity);

    void del(String msgId);

    void updateMsg(MsgEntity msgEntity);

    /**
     * Register and unregister with the same chatId. Removal only affects that chatId's entry.
     */
    void addMsgCanback(String chatId, ChatCallback chatCallback);

    void removeMsgCanback(String chatId, ChatCallback chatCallback);

    void addSysMsgCanback(ChatCallback chatCallback);

    void removeSysMsgCanback(ChatCallback chatCallback);

    /**
     * chatUserId is the current user's IM id and friendId is the other party's id.
     */
    void clearFriendMsg(String chatUserId, String friendId);

    /**
     * Used when a group no longer appears in the server's group list.
     */
    void clearGroupMsg(String groupId);

    void cleanUnread(String chatId);

    void received(String msgId, String chatId, String receive_chatUserId);
}
