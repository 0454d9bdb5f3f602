/*
 * Hands a message to the app's message component, either to send it or to update it, and does
 * nothing when the app or the message is null.
 */
package com.elvatra.yychat.utils.db;

import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.entity.MsgEntity;

/**
 * 发送或更新消息
 */

public class SendChatMsgUtils {


    /**
     * 发送消息
     * @param entity
     * @param okApp
     */
    public static void sendMsg(YChatApp okApp, MsgEntity entity){
        if(entity == null || okApp == null){
            return;
        }
        okApp.getMessage().send(entity);
    }

    /**
     * 修改消息
     * @param entity
     * @param okApp
     */
    public static void updateMsg(YChatApp okApp, MsgEntity entity){
        if(entity == null || okApp == null){
            return;
        }
        okApp.getMessage().updateMsg(entity);
    }
}
