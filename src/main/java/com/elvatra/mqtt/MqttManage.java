/*
 * Keeps one process-wide MQTT connection through a Paho async client and passes each arriving
 * message to the observers whose filters match it. init reads the broker address once and connects
 * with a generated client id and no credentials. login closes the current client and connects
 * again with the given credentials and client id. The topics set and the observers map are the
 * shared state, guarded by the instance monitor. subscribe and addObserver subscribe at once only
 * while connected; connectComplete subscribes the union of both after every connect or automatic
 * reconnect, so a filter added while offline is subscribed later.
 */
package com.elvatra.mqtt;

import android.app.Application;
import android.text.TextUtils;

import com.elvatra.mvpframework.utils.LogUtil;
import com.elvatra.mvpframework.utils.XMeatUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MQTT连接管理. The broker is the manifest meta-data MQTT_URL (e.g. tcp://127.0.0.1:1883). init
 * connects as a guest, login connects again as the user; subscribed topics (and the topic filters of
 * observers) are subscribed again on every (re)connect. Each arriving message goes to every observer
 * whose topic filter matches it.
 */
public class MqttManage implements MqttCallbackExtended {
    /**
     * Created eagerly; the private constructor keeps it the only instance.
     */
    private static final MqttManage instance = new MqttManage();
    /**
     * QoS 1 (at least once) is used for subscriptions and publishes alike, so an observer can
     * receive the same message more than once.
     */
    private static final int QOS = 1;

    /**
     * Insertion order is kept, so connectComplete resubscribes topics in the order they were
     * added.
     */
    private final Set<String> topics = new LinkedHashSet<>();
    /**
     * Keyed by the exact filter string passed to addObserver. A key exists only while its list is
     * non-empty, because removeObserver drops a key once its list is emptied.
     */
    private final Map<String, List<MqttObserverListener>> observers = new LinkedHashMap<>();
    /**
     * Set on the first init and never reset; while it is empty, connect does nothing.
     */
    private String serverUri;
    private MqttAsyncClient client;

    public static MqttManage getInstance() {
        return instance;
    }

    private MqttManage() {
    }

    /**
     * Once a client exists, later calls neither reconnect nor change the client id.
     */
    public synchronized void init(Application application) {
        if (serverUri == null) {
            serverUri = XMeatUtil.getString("MQTT_URL");
        }
        if (client == null) {
            // A null user name leaves the options without credentials, so this is an anonymous
            // session.
            connect(null, null, MqttAsyncClient.generateClientId());
        }
    }

    /**
     * 以用户身份重新连接
     */
    public synchronized void login(String userName, String password, String clientId) {
        // connect closes any existing client first, so the guest session from init is replaced
        // rather than kept alongside.
        connect(userName, password, clientId);
    }

    public synchronized void subscribe(String topic) {
        // add returns false for a duplicate, so a topic is not subscribed twice. Offline,
        // subscribeNow skips it and connectComplete subscribes it later.
        if (topics.add(topic)) {
            subscribeNow(topic);
        }
    }

    public synchronized void unsubscribe(String topic) {
        topics.remove(topic);
        // The broker subscription is kept while an observer is registered under exactly this
        // string. Offline, nothing is sent; with a clean session the next connect only subscribes
        // what is still in topics or observers.
        if (!observers.containsKey(topic) && isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                LogUtil.e("mqtt unsubscribe " + topic, e);
            }
        }
    }

    /**
     * 观察一个主题 (MQTT wildcards allowed); it is subscribed as well
     */
    public synchronized void addObserver(String topicFilter, MqttObserverListener listener) {
        // Only the first observer of a filter creates its list and subscribes, and it skips
        // subscribing when subscribe already holds the same string.
        List<MqttObserverListener> list = observers.get(topicFilter);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(topicFilter, list);
            if (!topics.contains(topicFilter)) {
                subscribeNow(topicFilter);
            }
        }
        // A listener registered twice under one filter is kept once. It is still called twice when
        // it sits under two filters that both match a topic.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeObserver(String topicFilter, MqttObserverListener listener) {
        List<MqttObserverListener> list = observers.get(topicFilter);
        // Only the removal that empties the list drops the key. Removing an unknown listener, or
        // one from a list that still has others, leaves the subscription alone.
        if (list != null && list.remove(listener) && list.isEmpty()) {
            observers.remove(topicFilter);
            if (!topics.contains(topicFilter)) {
                // The key is already gone, so unsubscribe's observer check passes; its
                // topics.remove changes nothing here.
                unsubscribe(topicFilter);
            }
        }
    }

    public synchronized void publish(String topic, String payload) {
        // A message published while disconnected is logged and dropped, not queued.
        if (!isConnected()) {
            LogUtil.e("mqtt not connected, not sent to " + topic);
            return;
        }
        try {
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), QOS, false);
        } catch (MqttException e) {
            LogUtil.e("mqtt publish " + topic, e);
        }
    }

    private boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Builds a new client on every call. Without a broker address it returns before touching the
     * current client, so a login then keeps any earlier session.
     */
    private void connect(String userName, String password, String clientId) {
        if (TextUtils.isEmpty(serverUri)) {
            LogUtil.e("mqtt: no MQTT_URL meta-data, not connecting");
            return;
        }
        try {
            if (client != null) {
                // The old client loses its callback before it is replaced, so it passes no more
                // messages or connectComplete calls to this manager.
                close(client);
            }
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(this);
            MqttConnectOptions options = new MqttConnectOptions();
            // Lets Paho reconnect after connectionLost and then call connectComplete with
            // reconnect true.
            options.setAutomaticReconnect(true);
            // With a clean session the broker forgets subscriptions on each connect, which is why
            // connectComplete subscribes everything again.
            options.setCleanSession(true);
            options.setKeepAliveInterval(60);
            if (!TextUtils.isEmpty(userName)) {
                options.setUserName(userName);
                options.setPassword(password == null ? new char[0] : password.toCharArray());
            }
            // The failure handler acts on the client it was created for, not on one built by a
            // later connect.
            final MqttAsyncClient current = client;
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed connect is logged and followed by one reconnect request on the same
                    // client; an exception from that request is only logged.
                    LogUtil.e("mqtt connect " + serverUri, exception);
                    try {
                        current.reconnect();
                    } catch (MqttException e) {
                        LogUtil.e("mqtt reconnect " + serverUri, e);
                    }
                }
            });
        } catch (MqttException e) {
            // Errors from building or starting the client are only logged, and this path has no
            // retry.
            LogUtil.e("mqtt connect " + serverUri, e);
        }
    }

    private static void close(MqttAsyncClient old) {
        old.setCallback(null);
        try {
            // Quiesce timeout 0 ms and disconnect timeout 1000 ms. Failing to disconnect, e.g.
            // when the client never connected, is ignored so that close still runs.
            old.disconnectForcibly(0, 1000);
        } catch (MqttException e) {
            // not connected (yet)
        }
        try {
            old.close(true);
        } catch (MqttException e) {
            LogUtil.e("mqtt close", e);
        }
    }

    private void subscribeNow(String topic) {
        // Skips quietly while offline; connectComplete subscribes the topic later if it is still
        // in topics or observers.
        if (!isConnected()) {
            return;
        }
        try {
            client.subscribe(topic, QOS);
        } catch (MqttException e) {
            LogUtil.e("mqtt subscribe " + topic, e);
        }
    }

    @Override
    public synchronized void connectComplete(boolean reconnect, String serverURI) {
        // The set removes duplicates, so a string that is both an explicit topic and an observer
        // filter is subscribed once.
        Set<String> all = new LinkedHashSet<>(topics);
        all.addAll(observers.keySet());
        for (String topic : all) {
            subscribeNow(topic);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only logs; reconnecting is left to the automatic reconnect option.
        LogUtil.e("mqtt connection lost", cause);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Listeners are collected under the lock and called after it is released. A listener may
        // therefore add or remove observers without a ConcurrentModificationException, and the
        // monitor is not held while it runs.
        List<MqttObserverListener> matched = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<MqttObserverListener>> entry : observers.entrySet()) {
                // Applies MQTT wildcards: the filter dev/+/state matches dev/7/state but not
                // dev/7/x/state.
                if (MqttTopic.isMatched(entry.getKey(), topic)) {
                    matched.addAll(entry.getValue());
                }
            }
        }
        for (MqttObserverListener listener : matched) {
            // Each listener's RuntimeException is caught and logged, so the remaining listeners
            // still get the message.
            try {
                listener.messageArrived(topic, message);
            } catch (RuntimeException e) {
                LogUtil.e("mqtt observer of " + topic, e);
            }
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
