package com.elvatra.yychat.service;

import android.text.TextUtils;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.chat.IMessageManage;
import com.elvatra.yychat.entity.FriendsEvent;
import com.elvatra.yychat.utils.db.MQTTUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Hands each frame the chat socket receives to its handler by topic:
 * "/m/s/", "/m/g/" and "/m/sys/" go to the message manager (friend-state frames of type 998 to
 * the friend list), the live rooms' "/c/..." frames are posted as LiveMessageEntity, the task
 * frames "/m/will/..." as the task centre's LiveMessageEntity.
 */
public class webSocktMessageManager {
    /**
     * Type of the friend online-state frames (the app subscribes with the same type).
     */
    private static final int TYPE_FRIEND_STATE = 998;

    public static void received(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String topic = jsonObject.optString("topic");
            if (TextUtils.isEmpty(topic) || topic.startsWith("/auth") || topic.startsWith("/beat")) {
                return;
            }
            if (topic.startsWith(MQTTUtils.FRIEND_PREFIX) || topic.startsWith(MQTTUtils.GROUP_PREFIX)
                    || topic.startsWith(MQTTUtils.SYSTEM_PREFIX)) {
                if (jsonObject.optInt("type") == TYPE_FRIEND_STATE) {
                    FriendsEvent friendsEvent = new FriendsEvent();
                    friendsEvent.setImUserId(jsonObject.optString("senderId"));
                    friendsEvent.setStatus(jsonObject.optInt("status"));
                    EventBus.getDefault().post(friendsEvent);
                    return;
                }
                IMessageManage message = YChatApp.getInstance().getMessage();
                if (message != null) {
                    // A non-empty third argument makes the conversation list refresh.
                    message.received(topic, json, "yes");
                }
            } else if (topic.startsWith("/m/will/")) {
                EventBus.getDefault().post(XJsonUtils.getObjectMapper().readValue(json,
                        com.garnevio.entity.channel.LiveMessageEntity.class));
            } else {
                EventBus.getDefault().post(XJsonUtils.getObjectMapper().readValue(json, LiveMessageEntity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the live rooms whether the socket is logged in.
     */
    public static void disconnectionTips() {
        EventBus.getDefault().post(new DisconnectionTipsEvent(Urlservice.getinstace().isLogoWebSocket));
    }
}
