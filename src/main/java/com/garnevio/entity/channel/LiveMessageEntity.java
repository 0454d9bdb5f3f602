/*
 * Public-field message record extending BaseEntity: sender, receiver and text fields plus routing
 * ids such as msgId and myChannelId, with int type, status, sourceType and value codes read and
 * written directly.
 */
package com.garnevio.entity.channel;

import com.elvatra.mvpframework.model.BaseEntity;

public class LiveMessageEntity extends BaseEntity {
    public String content;
    public String deviceId;
    public String guildId;
    public String userInfo;
    public String levels;
    public int value;
    public String sealImage;
    public String topic;
    public String senderName;
    public String senderAvatar;
    public String senderId;
    public String receiveName;
    public String receiveId;
    public String msgId;
    public String myChannelId;
    public int sourceType;
    public int type;
    public int status;
}
