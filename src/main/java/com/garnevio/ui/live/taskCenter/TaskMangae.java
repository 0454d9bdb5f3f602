/*
 * A single shared instance listens on two MQTT topics, the current user's own topic and the fixed
 * "/m/will/all" topic. Every incoming payload is parsed as JSON into a LiveMessageEntity and
 * posted on the default EventBus. A type-101 message on the user's own topic also shows a toast
 * and a system notification that opens NewTaskActivity. init must run before messages arrive,
 * because it sets the notification Context and registers the subscriptions. A separate observer
 * list lets callers push a LiveManageEntity to registered listeners, and the RTMP session
 * callbacks do nothing.
 */
package com.garnevio.ui.live.taskCenter;

import android.content.Context;

import com.baidu.cloud.bdrtmpsession.OnSessionEventListener;
import com.elvatra.mqtt.MqttManage;
import com.elvatra.mqtt.MqttObserverListener;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.garnevio.common.UserInfoUtil;
import com.garnevio.entity.TaskMangaeEntity;
import com.garnevio.entity.channel.LiveManageEntity;
import com.garnevio.entity.channel.LiveMessageEntity;
import com.garnevio.observer.ObserverListener;
import com.garnevio.observer.SubjectListener;
import com.garnevio.ui.live.newTask.NewTaskActivity;
import com.garnevio.utils.Notifiction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

//任务 广播监听及 通知
public class TaskMangae implements SubjectListener, OnSessionEventListener, MqttObserverListener {
    TaskMangaeEntity taskMangaeEntity;
    /**
     * Created eagerly when the class loads; the constructor is still public, so other instances
     * can be made outside getInstance.
     */
    static final TaskMangae taskMangae = new TaskMangae();
    private List<ObserverListener> list = new ArrayList<>();
    /**
     * The user's own topic, built in init from the user logged in at that moment.
     */
    private static String topic;
    private static String topic1 = "/m/will/all";
    private Context mContent;
    public static TaskMangae getInstance() {
        return taskMangae ;
    }
    public TaskMangae() {
        taskMangaeEntity=new TaskMangaeEntity();
    }
    public void init(Context mContent) {
        this.mContent=mContent;
        // Builds the topic from whoever is logged in now; if it differs from the stored one, the
        // old subscription is removed first, so a previous user's messages stop arriving.
        String userTopic = "/m/s/" + UserInfoUtil.getUserInfo().getUid();
        if (topic != null && !topic.equals(userTopic)) {
            MqttManage.getInstance().removeObserver(topic, this);
        }
        topic = userTopic;
        MqttManage.getInstance().addObserver(topic, this);
        // The broadcast topic is registered again on every init call.
        MqttManage.getInstance().addObserver(topic1, this);
    }
    public TaskMangaeEntity getTaskMangaeEntity() {
        return taskMangaeEntity;
    }
    @Override
    public void onSessionConnected() {
    }
    @Override
    public void onError(int i) {
    }
    @Override
    public void onConversationStarted(String s) {
    }
    @Override
    public void onConversationEnded(String s) {
    }
    @Override
    public void onConversationFailed(String s, FailureReason failureReason) {
    }
    @Override
    public void onConversationRequest(String s, String s1) {
    }
    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        try {
            LiveMessageEntity messageEntity = XJsonUtils.getObjectMapper().readValue(mqttMessage.toString(), LiveMessageEntity.class);
            EventBus.getDefault().post(messageEntity);
            // The parameter shadows the static field, so the class-qualified name is needed to
            // compare against the user's own topic.
            if(topic.equals(TaskMangae.topic)){
                if(messageEntity.type==101){
                    // For type 101 the outer content field is itself a JSON LiveMessageEntity, and
                    // its inner content is the text shown.
                    LiveMessageEntity messageEntity1 = XJsonUtils.getObjectMapper().readValue(messageEntity.content,LiveMessageEntity.class);
                    XToastUtil.showToast(messageEntity1.content);
                    Notifiction.initNotification(mContent, "任务提示", "" + messageEntity1.content, NewTaskActivity.class);
                }
            }
        } catch (IOException e) {
            // Malformed JSON is only printed; nothing is posted for that message.
            e.printStackTrace();
        }
    }
    @Override
    public void add(ObserverListener observer) {
        list.add(observer);
    }
    @Override
    public void notifyObserver(LiveManageEntity liveManageEntity) {
        for (ObserverListener observerListener : list) {
            observerListener.observerUpData(liveManageEntity);
        }
    }
    @Override
    public void remove(ObserverListener observer) {
        // Removing an observer that was never added is a no-op.
        if (list.contains(observer)) {
            list.remove(observer);
        }
    }
}
