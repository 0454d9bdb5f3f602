/*
 * Contract for posting and cancelling chat notifications and for storing per-group notification
 * records. The channel constants, sys 0, group 1, friend 2 and friend verification 3, are the
 * values passed as channel.
 */
package com.elvatra.yychat.chat;

import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.entity.db.NotificationEntity;

public interface INotificationManage {
    void sendNotification(String chatId, String title, MsgTypeEnum typeEnum, String content, String headImg, String groupId, int channel);

    void cancel(int id);

    NotificationEntity getNotificationEntity(String groupId);

    void saveOrUpdateNotificationEntity(NotificationEntity notificationEntity);

    int channel_group = 1;//群通知频道
    int channel_friend = 2;//好友通知频道
    int channel_friend_verification = 3;//好友验证通知频道
    int channel_sys = 0;//系统频道
}
