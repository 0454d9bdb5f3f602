/*
 * Process-wide dispatcher that delivers incoming MQTT messages to callbacks registered per topic.
 * It is itself an MqttCallback, so the one instance can receive every message and forward it to
 * the callbacks stored under that exact topic string, with no wildcard matching. Registration and
 * lookup synchronize on the instance.
 */
package com.elvatra.yychat.chat;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MqttObservable implements MqttCallback {

    private static MqttObservable instance;

    public static MqttObservable getInstance() {
        if (instance == null) {
            synchronized (MqttObservable.class) {
                if (instance == null) {
                    instance = new MqttObservable();
                }
            }
        }
        return instance;
    }

    HashMap<String, List<MqttCallback>> mapObservers = new HashMap<String, List<MqttCallback>>();

    public HashMap<String, List<MqttCallback>> getMapObservers() {
        return mapObservers;
    }

    public synchronized void addObserver(String topic, MqttCallback mqttCallback) {
        List<MqttCallback> list = mapObservers.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            mapObservers.put(topic, list);
        }
        // A duplicate callback is ignored within one topic, but the same callback can be
        // registered under several topics.
        if (!list.contains(mqttCallback)) {
            list.add(mqttCallback);
        }
    }

    public synchronized void removeObserver(String topic, MqttCallback mqttCallback) {
        List<MqttCallback> list = mapObservers.get(topic);
        if (list != null) {
            list.remove(mqttCallback);
        }
    }

    @Override
    public void messageArrived(String topic, String msg) {
        List<MqttCallback> list;
        synchronized (this) {
            list = mapObservers.get(topic);
            // Dispatch iterates a copy taken under the lock and calls callbacks outside it, so a
            // callback may add or remove observers during delivery.
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list != null) {
            for (MqttCallback mqttCallback : list) {
                mqttCallback.messageArrived(topic, msg);
                Log.e("---111111---->>", topic);
                Log.e("---111111---->>", msg);
            }
        }
    }
}
