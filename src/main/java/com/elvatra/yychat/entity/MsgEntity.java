/*
 * Represents one chat message that is both a row of the message table and a JSON object. The
 * payload lives in content as a JSON string. setContentObj serializes a typed payload into content
 * and picks type from the payload's class, and getContentObj reads type to choose the class that
 * content is parsed back into, so type and content must stay paired. getMsgId creates a random id
 * on its first read, and toString prints the whole entity as JSON.
 */
package com.elvatra.yychat.entity;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.elvatra.yychat.common.MsgTypeEnum;
import com.elvatra.yychat.common.SourceTypeEnum;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.UUID;

/**
 * The onCreated statement builds an index on senderId then receiveId, which serves queries
 * filtering by sender, or by sender and receiver together.
 */
@Table(name = "message", onCreated = "CREATE INDEX  \"foruid\" ON \"message\" (\"senderId\" ASC, \"receiveId\" ASC)")
public class MsgEntity {

    /**
     * The id is not generated by the database (autoGen is false), so a value must exist before
     * insert; getMsgId supplies one when none was set.
     */
    @Column(autoGen = false, isId = true, name = "msgId")
    private String msgId; // 消息id
    @Column(name = "time")
    private long time; //时间戳,13
    /**
     * Stored in the isRead column and false for a newly built message, so a message counts as
     * unread until setRead(true).
     */
    @Column(name = "isRead")
    @JsonIgnore
    private boolean isRead = false; // 是否已读
    /**
     * Incoming JSON gives an int here, which MsgTypeDeserializer converts through
     * MsgTypeEnum.getMsgTypeEnum; getContentObj depends on this value to parse content.
     */
    @Column(name = "type")
    @JsonDeserialize(using = MsgTypeDeserializer.class)
    private MsgTypeEnum type;
    /**
     * Holds the payload object as JSON text, written by setContentObj; its shape depends on type.
     */
    @Column(name = "content")
    private String content;
    @Column(name = "senderName")
    private String senderName;
    /**
     * sourceType, topic and channelId carry no Column annotation, unlike the stored fields around
     * them.
     */
    private SourceTypeEnum sourceType; //频道,讨论组
    private String topic;  //频道主题
    @Column(name = "senderId")
    private String senderId;
    @Column(name = "receiveId")
    private String receiveId;
    @Column(name = "senderAvatar")
    private String senderAvatar; // 发送者头像
    @Column(name = "receiveAvatar")
    private String receiveAvatar; // 接收者头像
    @Column(name = "toUserName")
    private String toUserName;
    private String channelId;
    /**
     * These four public fields also have accessors and no Column annotation; they are plain
     * strings, and no time format is checked here.
     */
    public String category;
    public String appInterval;
    public String startTime;
    public String endTime;
    @Column(name = "senderImNumber")
    private String senderImNumber;
    private String receiveName;


    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getSenderImNumber() {
        return senderImNumber;
    }

    public void setSenderImNumber(String senderImNumber) {
        this.senderImNumber = senderImNumber;
    }

    public SourceTypeEnum getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceTypeEnum sourceType) {
        this.sourceType = sourceType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setType(MsgTypeEnum type) {
        this.type = type;
    }

    public MsgTypeEnum getType() {
        return type;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    public void setReceiveAvatar(String receiveAvatar) {
        this.receiveAvatar = receiveAvatar;
    }


    public long getTime() {
        return time;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }


    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }


    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * The first read while the id is null creates a random UUID string and keeps it, so later
     * reads and the database row share one id. Calling setMsgId(null) makes the next read create a
     * new one.
     */
    public String getMsgId() {
        if (msgId == null)
            msgId = UUID.randomUUID().toString();
        return msgId;
    }

    public String getAppInterval() {
        return appInterval;
    }

    public void setAppInterval(String appInterval) {
        this.appInterval = appInterval;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets type from the payload's class and stores the payload as JSON in content. The media
     * checks run first and the payment and other checks run after, so a later match overrides an
     * earlier one. A body matching none of the listed classes, or a null body, leaves type
     * unchanged, though content is still rewritten. A serialization failure is printed and
     * swallowed, leaving content as it was even though type may already have changed.
     */
    @JsonIgnore
    public void setContentObj(Object body) {
        try {
            if (body!=null){
                if (body instanceof MsgAudioEntity){
                    type = MsgTypeEnum.MessageRecord;
                } else if (body instanceof MsgImageEntity){
                    type = MsgTypeEnum.MessageImage;
                } else if (body instanceof MsgVideoEntity){
                    type = MsgTypeEnum.MessageVideo;
                } else if (body instanceof MsgCallVideoEntity){
                    type = MsgTypeEnum.MessageCallVideo;
                } else if (body instanceof MsgCallGroupVideoEntity){
                    type = MsgTypeEnum.MessageCallGroupVideo;
                } else if (body instanceof MsgLocationEntity){
                    type = MsgTypeEnum.MessageLocation;
                }

                if (body instanceof MsgRedPacketEntity) {
                    type = MsgTypeEnum.MessageRedPacket;
                } else if (body instanceof MsgRedPacketReceiveEntity) {
                    type = MsgTypeEnum.MessageRedPacketReceive;
                } else if (body instanceof MsgGoldPacketEntity) {
                    type = MsgTypeEnum.MessageGoldPacket;
                } else if (body instanceof MsgGoldPacketReceiveEntity) {
                    type = MsgTypeEnum.MessageGoldPacketReceive;
                } else if (body instanceof MsgTransferAccountsEntity) {
                    type = MsgTypeEnum.MessageTransferAccounts;
                } else if (body instanceof MsgTransferAccountsReceiveEntity) {
                    type = MsgTypeEnum.MessageTransferAccountsReceive;
                } else if (body instanceof MsgCollectionEntity) {
                    type = MsgTypeEnum.MessageCollection;
                } else if (body instanceof MsgRetractEntity) {
                    type = MsgTypeEnum.MessageRetract;
                }else if (body instanceof MsgATEntity) {
                    type = MsgTypeEnum.MessageAT;
                }else if (body instanceof MsgCardEntity) {
                    type = MsgTypeEnum.MessageCart;
                }
            }
            // This runs only after type is chosen. JsonIgnore on this method and on getContentObj
            // keeps a contentObj property out of the entity's own JSON.
            setContent(XJsonUtils.getObjectMapper().writeValueAsString(body));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses content into the class that type names, cast to whatever T the caller expects; a
     * wrong T only fails with a ClassCastException at the caller's assignment. It returns null
     * when type has no case here, when type is null (the switch throws and the catch absorbs it),
     * or when parsing fails, so callers must check for null.
     */
    @JsonIgnore
    public <T> T getContentObj() {
        try {
            switch (type){
                case MessageRecord:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgAudioEntity.class);
                case MessageImage:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgImageEntity.class);
                case MessageVideo:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgVideoEntity.class);
                case MessageCallVideo:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgCallVideoEntity.class);
                case MessageCallGroupVideo:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgCallGroupVideoEntity.class);
                case MessageLocation:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgLocationEntity.class);
                case MessageRedPacket:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgRedPacketEntity.class);
                case MessageRedPacketReceive:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgRedPacketReceiveEntity.class);
                case MessageGoldPacket:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgGoldPacketEntity.class);
                case MessageGoldPacketReceive:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgGoldPacketReceiveEntity.class);
                case MessageTransferAccounts:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgTransferAccountsEntity.class);
                case MessageTransferAccountsReceive:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgTransferAccountsReceiveEntity.class);
                case MessageCollection:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgCollectionEntity.class);
                case MessageRetract:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgRetractEntity.class);
                // MessageFile parses into FriendsFileEntity, but no branch of setContentObj
                // assigns this type, so such messages get it from setType or from JSON.
                case MessageFile:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, FriendsFileEntity.class);
                case MessageAT:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgATEntity.class);
                // MessageCart pairs with MsgCardEntity, matching the MsgCardEntity branch of
                // setContentObj.
                case MessageCart:
                    return (T) XJsonUtils.getObjectMapper().readValue(content, MsgCardEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints the entity as JSON. Any exception, including a serialization failure, is ignored, and
     * the method then falls back to Object.toString, which gives the class name and hash.
     */
    @Override
    public String toString() {
        try {
            return XJsonUtils.getObjectMapper().writeValueAsString(this);
        } catch (Exception e) {
        }
        return super.toString();
    }

}
