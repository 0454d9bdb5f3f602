/*
 * Callback for messages whose topic matches the filter it was registered under.
 */
package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 订阅消息的观察者
 */
public interface MqttObserverListener {
    void messageArrived(String topic, MqttMessage msg);
}
