/*
 * Singleton that connects the MQTT client to the app. init builds it once and, through
 * bindService, sets up MqttManage, subscribes to the group wildcard and the system broadcast
 * topic, and watches every topic. reLogin logs in and subscribes the user's friend, system and
 * group topics, and lgout unsubscribes them. publish sends content through the two URL services
 * rather than MQTT. messageArrived passes on only messages for a logged-in user whose topic
 * matches one of the user's topics.
 */
package com.elvatra.yychat.chat;

import android.app.Application;
import android.text.TextUtils;

import com.elvatra.mqtt.MqttManage;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.yychat.YChatApp;
import com.elvatra.yychat.service.Urlservice;
import com.elvatra.yychat.service.UrlserviceTwo;
import com.elvatra.yychat.utils.db.MQTTUtils;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatMqttServiceManageImpl implements IChatMqttServiceManage, MqttObserverListener {

    /**
     * volatile so the double-checked init publishes a fully built instance to other threads.
     */
    private volatile static ChatMqttServiceManageImpl instance;
    /**
     * The same lock guards creation, reLogin and lgout, so login and logout subscriptions never
     * interleave.
     */
    private static final Object lock = new Object();

    public static void init(Application application) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChatMqttServiceManageImpl();
                    instance.bindService(application);
                }
            }
        }
    }

    /**
     * Takes the Application from YChatApp.app() rather than from the argument, then hands the
     * singleton to the given app.
     */
    public static void registerInstance(YChatApp yChatApp) {
        Application application = YChatApp.app();
        init(application);
        yChatApp.setChatMqttServiceManage(instance);
    }

    private ChatMqttServiceManageImpl() {

    }

    private Application application;
    public void bindService(Application application) {
        // Only the first Application is kept; later calls reuse it.
        if (this.application == null) {
            this.application = application;
        }
        MqttManage.getInstance().init(this.application);
        //订阅群组消息
        MqttManage.getInstance().subscribe("/m/g/+");
        MqttManage.getInstance().subscribe("/m/sys/all");
        // Registers on "#", so every incoming message on any subscribed topic reaches
        // messageArrived.
        MqttManage.getInstance().addObserver("#", this);
    }

    @Override
    public void reLogin(String userName, String uniquenessId) {
        synchronized (lock) {
            MqttManage.getInstance().login(userName, "", uniquenessId);
            // 添加topic
            String tFriend = MQTTUtils.getTopicFriend(userName);
            MqttManage.getInstance().subscribe(tFriend);
            String tSystem = MQTTUtils.getTopicSystem(userName);
            MqttManage.getInstance().subscribe(tSystem);
            // The multi-level "/m/g/#" also covers the deeper group topics that "/m/g/+" from
            // bindService misses.
            MqttManage.getInstance().subscribe("/m/g/#");
        }
    }

    @Override
    public void lgout(String userName) {
        synchronized (lock) {
            // 删除topic
            String tFriend = MQTTUtils.getTopicFriend(userName);
            MqttManage.getInstance().unsubscribe(tFriend);
            String tSystem = MQTTUtils.getTopicSystem(userName);
            MqttManage.getInstance().unsubscribe(tSystem);
            MqttManage.getInstance().unsubscribe("/m/g/#");
        }
    }

    @Override
    public void publish(String topic, String content) {
        // The topic argument is not used; the same content goes to both URL services in turn.
        Urlservice.getinstace().sendMessage(content);
        UrlserviceTwo.getinstace().sendMessage(content);
    }

    @Override
    public void messageArrived(String topic, MqttMessage msg) {
        // Any exception is printed and swallowed, so one bad message does not break the observer.
        try {
            String contents = msg.toString();
            YChatApp yChatApp = YChatApp.getInstance();
            // Messages that arrive while no user is logged in are dropped.
            if (yChatApp.isLogin()) {
                String imNumber = yChatApp.getUser().getYChatImId();
                // 群组消息
                if (MQTTUtils.isGroupTopic(topic)) {
                    yChatApp.getMessage().received(topic, contents, "");
                // 验证是否为跟当前用户相关的topic
                } else if (TextUtils.equals("/m/sys/all", topic)) {
                    yChatApp.getMessage().received(topic, contents, "");
                } else if (TextUtils.equals(MQTTUtils.getTopicFriend(imNumber), topic)) {
                    yChatApp.getMessage().received(topic, contents, "");
                } else if (TextUtils.equals(MQTTUtils.getTopicFriendByBestieRange(imNumber), topic)) {
                    yChatApp.getMessage().received(topic, contents, "");
                } else if (TextUtils.equals(MQTTUtils.getTopicSystem(imNumber), topic)) {
                    yChatApp.getMessage().received(topic, contents, "");
                }
            }
            // Logged for every message, whether or not it was passed on.
            LogUtil.d("消息分发11");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
