package com.elvatra.yychat.chat;

/**
 * Receives an MQTT payload as a string, together with the topic it arrived on.
 */
public interface MqttCallback {
    /**
     * 当mqtt收到消息时回调
     *
     * @param topic   主题
     * @param message 消息
     */
    void messageArrived(String topic, String message);
}
