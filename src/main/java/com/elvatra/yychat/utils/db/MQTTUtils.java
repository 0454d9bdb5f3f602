package com.elvatra.yychat.utils.db;

import android.text.TextUtils;

/* *
 *一对一消息 /m/s/[21777]
 *系统消息 /m/sys/[ALL]
 *群消息 /m/g/[1]
 */

public class MQTTUtils {
    /**
     * 系统消息 头
     */
    public static final String SYSTEM_PREFIX = "/m/sys/";

    /**
     * 系统消息 订阅 所有用户
     */
    public static final String TOPIC_SYSTEM_ALL = "/m/sys/all" ;

    /**
     * 群聊 头
     */
    public static final String GROUP_PREFIX = "/m/g/";

    /**
     * 好友 头
     */
    public final static String FRIEND_PREFIX = "/m/s/";

    /**
     * 群聊 订阅
     */
    public static final String TOPIC_GROUP_ALL = GROUP_PREFIX + "+" ;

    /**
     * 发送 好友 消息 topic
     * @param receiveId
     * @return
     */
    public static String getTopicFriend(String receiveId){
        // Receiver "21777" gives "/m/s/21777". A null receiver is formatted as the text "null".
        return String.format("%s%s",FRIEND_PREFIX,receiveId);
    }

    /**
     * 获取好友系统消息 topic
     * @return
     */
    public static String getTopicSystem(String receiveId){
        // Same layout under the system prefix; "all" gives "/m/sys/all", which equals
        // TOPIC_SYSTEM_ALL.
        return String.format("%s%s",SYSTEM_PREFIX,receiveId);
    }

    /**
     * 发送 好友圈 消息 topic
     * @param receiveId
     * @return
     */
    public static String getTopicFriendByBestieRange(String receiveId){
        // Friend prefix plus the "￥"-prefixed id; "21777" gives "/m/s/￥21777". A null or empty id
        // gives "/m/s/".
        return String.format("%s%s",FRIEND_PREFIX,BestieRangeFriendIdUtils.getDBId(receiveId));
    }

    /**
     * 是否是群Topic
     * @param topic
     * @return
     */
    public static boolean isGroupTopic(String topic){
        if(TextUtils.isEmpty(topic)){
            return false;
        }
        return topic.startsWith(GROUP_PREFIX);
    }

    /**
     * 消息是否是 好友 topic
     * @param topic
     * @return
     */
    public static boolean isFriendTopic(String topic){
        if(TextUtils.isEmpty(topic)){
            return false;
        }
        // Bestie-range topics use this same prefix, so they also count as friend topics here.
        return topic.startsWith(FRIEND_PREFIX);
    }

    /**
     * 是否是系统消息  topic
     * @param topic
     * @return
     */
    public static boolean isSystemTopic(String topic){
        if(TextUtils.isEmpty(topic)){
            return false;
        }
        // "/m/sys/" does not start with "/m/s/", so system topics never match isFriendTopic.
        return topic.startsWith(SYSTEM_PREFIX);
    }
}
