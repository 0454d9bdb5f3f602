/*
 * Collects one channel's room info in a read-only object. It covers guild identity and texts,
 * channel type and chat settings, the user's level, noble badge, seal and ban state, and the
 * live-show fields. Three static nested classes group the channel limits, the noble info and the
 * seal record. Any field left unset reads as null, so each nested getter can return null. Most
 * values are strings, including statuses and counts. Only guildBroadcast, channelBanStatus,
 * userIsJy and forbidWheat are primitives.
 */
package com.garnevio.ui.newlive.data;

import com.garnevio.entity.GuildGroupInfoEntity;
import com.garnevio.entity.LiveBroadCastEntity;

import java.util.List;

public class LiveMsgInfoBean {

    private String guildName;
    private String guildOw;
    private String channelName;
    private String guildNumber;
    /**
     * guildBroadcast is an int that defaults to 0, separate from the guildBroadcasts list further
     * down.
     */
    private int guildBroadcast;
    private String channelType;
    private String channelTypeName;
    private String guildImageHead;
    private String guildTaskStatus;
    private String guildReception;
    private String channelNotice;
    /**
     * The level is text here, so it must be parsed before any numeric comparison.
     */
    private String userLevel;
    /**
     * Reads as null when no seal record is set, so check it before using getSealImage or
     * getEndTime.
     */
    private SealRecord sealRecord;
    private String liveRemindStatus;
    private String guildContent;
    private GuildGroupInfoEntity guildBindUserGroup;
    /**
     * The broadcast list stays null, not empty, when it is never set.
     */
    private List<LiveBroadCastEntity> guildBroadcasts;
    private String channelModels;
    /**
     * The public and private chat statuses are strings, so they have to be compared by value
     * rather than as booleans.
     */
    private String channelPublicChatStatus;
    private String channelPrivateChatStatus;
    /**
     * The two ban flags are primitives and default to false when never set.
     */
    private boolean channelBanStatus;
    private boolean userIsJy;
    private String channelBanMx;
    private String channelTypeForStatus;
    /**
     * The fee is kept as text, so it must be converted before any arithmetic.
     */
    private String channelMoneyForFee;
    /**
     * Reads as null when the user has no noble info set.
     */
    private NobleInfoDTO nobleInfoDTO;
    /**
     * Reads as null when no channel limits are set, so check it before reading forbidWheat or
     * textLength.
     */
    private GuildChannelPurview guildChannelPurview;
    private String liveRoomId;
    private String liveFollowStatus;
    private String liveUserId;
    private String liveReception;
    private String liveAnnouncement;
    private String guildHint;

    public String getGuildName() {
        return guildName;
    }

    public String getGuildOw() {
        return guildOw;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public int getGuildBroadcast() {
        return guildBroadcast;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public String getGuildImageHead() {
        return guildImageHead;
    }

    public String getGuildTaskStatus() {
        return guildTaskStatus;
    }

    public String getGuildReception() {
        return guildReception;
    }

    public String getChannelNotice() {
        return channelNotice;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public SealRecord getSealRecord() {
        return sealRecord;
    }

    public String getLiveRemindStatus() {
        return liveRemindStatus;
    }

    public String getGuildContent() {
        return guildContent;
    }

    public GuildGroupInfoEntity getGuildBindUserGroup() {
        return guildBindUserGroup;
    }

    public List<LiveBroadCastEntity> getGuildBroadcasts() {
        return guildBroadcasts;
    }

    public String getChannelModels() {
        return channelModels;
    }

    public String getChannelPublicChatStatus() {
        return channelPublicChatStatus;
    }

    public String getChannelPrivateChatStatus() {
        return channelPrivateChatStatus;
    }

    public boolean isChannelBanStatus() {
        return channelBanStatus;
    }

    public boolean isUserIsJy() {
        return userIsJy;
    }

    public String getChannelBanMx() {
        return channelBanMx;
    }

    public String getChannelTypeForStatus() {
        return channelTypeForStatus;
    }

    public String getChannelMoneyForFee() {
        return channelMoneyForFee;
    }

    public NobleInfoDTO getNobleInfoDTO() {
        return nobleInfoDTO;
    }

    public GuildChannelPurview getGuildChannelPurview() {
        return guildChannelPurview;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getLiveFollowStatus() {
        return liveFollowStatus;
    }

    public String getLiveUserId() {
        return liveUserId;
    }

    public String getLiveReception() {
        return liveReception;
    }

    public String getLiveAnnouncement() {
        return liveAnnouncement;
    }

    public String getGuildHint() {
        return guildHint;
    }

    /**
     * Per-channel limits. The member restriction and text length are strings, and forbidWheat is
     * an int that defaults to 0.
     */
    public static class GuildChannelPurview {

        private String memberRestriction;
        private int forbidWheat;
        /**
         * textLength is text, so it must be parsed before comparing it with the length of a
         * message.
         */
        private String textLength;

        public String getMemberRestriction() {
            return memberRestriction;
        }

        public int getForbidWheat() {
            return forbidWheat;
        }

        public String getTextLength() {
            return textLength;
        }
    }

    /**
     * The user's noble level and logo image, both kept as strings.
     */
    public static class NobleInfoDTO {

        private String nobleLevel;
        private String nobleImageLogo;

        public String getNobleLevel() {
            return nobleLevel;
        }

        public String getNobleImageLogo() {
            return nobleImageLogo;
        }
    }

    /**
     * A seal's image and end time. The end time is a string, so it must be parsed before comparing
     * it with the current time.
     */
    public static class SealRecord {

        private String sealImage;
        private String endTime;

        public String getSealImage() {
            return sealImage;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
