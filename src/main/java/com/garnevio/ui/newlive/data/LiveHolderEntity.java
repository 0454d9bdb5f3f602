/*
 * Mutable holder whose fields are set and read one by one, with no validation or defaults. A fresh
 * object has null strings, false flags and isCa 0 until the setters run.
 */
package com.garnevio.ui.newlive.data;

/**
 * The room LiveManager currently serves: guild, channel, user, how the user came in, and the
 * room state the room screen keeps current (level, mic mode, chat switches).
 */
public class LiveHolderEntity {
    /**
     * The guild id, channel id and user id together identify the room and the user. Each one is
     * replaced independently, so changing rooms means setting all three.
     */
    private String guildId;
    private String channelId;
    private String userId;
    /**
     * The channel type and mic mode are kept as strings, so checks compare them as text.
     */
    private String channel_type;
    private String channel_model;
    /**
     * The user level is a string, so it must be parsed before any numeric comparison.
     */
    private String user_level;
    private String private_chat_status;
    /**
     * The chat-room flag is text rather than a boolean, so it has to be compared by value.
     */
    private String is_chat_room;
    /**
     * The mic status is a primitive flag that stays false until setWheat_status is called.
     */
    private boolean wheat_status;
    private boolean tourist_can_wheat;
    /**
     * isCa is a primitive int that defaults to 0.
     */
    private int isCa;

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getChannel_model() {
        return channel_model;
    }

    public void setChannel_model(String channel_model) {
        this.channel_model = channel_model;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setPrivate_chat_status(String private_chat_status) {
        this.private_chat_status = private_chat_status;
    }

    public String getIs_chat_room() {
        return is_chat_room;
    }

    public void setIs_chat_room(String is_chat_room) {
        this.is_chat_room = is_chat_room;
    }

    public boolean isWheat_status() {
        return wheat_status;
    }

    public void setWheat_status(boolean wheat_status) {
        this.wheat_status = wheat_status;
    }

    public void setTourist_can_wheat(boolean tourist_can_wheat) {
        this.tourist_can_wheat = tourist_can_wheat;
    }

    public void setIsCa(int isCa) {
        this.isCa = isCa;
    }
}
