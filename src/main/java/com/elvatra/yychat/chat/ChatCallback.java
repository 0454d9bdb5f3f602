/*
 * Callback that a chat screen implements to delete a local message and to receive incoming
 * messages.
 */
package com.elvatra.yychat.chat;

import com.elvatra.yychat.entity.MsgEntity;

public interface ChatCallback {

    void delLocalMsgActtion(MsgEntity msgEntity);

    /**
     * 消息来到就调用这个方法
     * @param msgEntity
     */
    void messageArrived(MsgEntity msgEntity);
}
