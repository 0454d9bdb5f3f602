/*
 * Contract for the MQTT chat connection: re-login, publish, log out.
 */
package com.elvatra.yychat.chat;

public interface IChatMqttServiceManage {
    void reLogin(String url, String chatUserId);

    void publish(String topic, String message);

    void lgout(String chatUserId);
}
