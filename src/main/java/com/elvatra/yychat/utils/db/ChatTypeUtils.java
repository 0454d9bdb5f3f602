package com.elvatra.yychat.utils.db;

import com.elvatra.yychat.entity.db.ContactEntity;

/**
 * 聊天类型判断工具
 */

public class ChatTypeUtils {

    /**
     * 普通聊天
     */
    public final static int TYPE_MAIN = 0;

    /**
     * 好友圈
     */
    public final static int TYPE_BESTIERANGE = 2;

    /**
     * 判断是否是 好友圈 聊天窗口 （ContactEntity 类型）
     * @param contactEntity
     * @return
     */
    public static boolean isBestieRangeByChatType(ContactEntity contactEntity){
        // A null contact counts as an ordinary chat, never a bestie-range one.
        if(contactEntity == null){
            return false;
        }
        return ChatTypeUtils.isBestieRange(contactEntity.getChatType());
    }

    /**
     * 判断是否是 好友圈 聊天窗口 （聊天类型）
     * @param chatType
     * @return
     */
    public static boolean isBestieRange(int chatType){
        // Only the value 2 matches. TYPE_MAIN and any other value return false.
        return chatType == TYPE_BESTIERANGE;
    }
}
