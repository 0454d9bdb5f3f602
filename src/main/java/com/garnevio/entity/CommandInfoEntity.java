/*
 * Read-only description of one item, marked by the int shareType. It holds ids and display fields
 * for several kinds of target side by side: guild and channel, goods, shop user, spike period and
 * goods, and a user with image and names. Nothing here ties a shareType value to the fields that
 * apply to it, so a caller reads the set it needs and finds null in the others.
 */
package com.garnevio.entity;

public class CommandInfoEntity {

    /**
     * Reads 0 when unset. This class defines no named values for it.
     */
    private int shareType;
    private String guildId;
    private String channelId;
    private String goodsId;
    private String shopsUserName;
    private String shopsUserImage;
    private String shopsUserId;
    private String spikePeriodId;
    private String spikeGoodsId;
    private String userId;
    private String imagePath;
    private String name;
    private String liveName;
    private String channelName;
    private String goodsLogo;
    private String goodsName;
    private String spikeGoodsLogo;
    private String spikeGoodsName;

    public int getShareType() {
        return shareType;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getShopsUserName() {
        return shopsUserName;
    }

    public String getShopsUserImage() {
        return shopsUserImage;
    }

    public String getShopsUserId() {
        return shopsUserId;
    }

    public String getSpikePeriodId() {
        return spikePeriodId;
    }

    public String getSpikeGoodsId() {
        return spikeGoodsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpikeGoodsLogo() {
        return spikeGoodsLogo;
    }

    public String getSpikeGoodsName() {
        return spikeGoodsName;
    }
}
