/*
 * Serializable data holder for one entry of a dynamic feed list. It holds the post itself (text,
 * image, video and cover, type, creation time, delete status), its author (ids, nickname, logo,
 * and merchant, noble, live and lover values), its guild and channel, and counters for comments,
 * shares and praise. Three Object slots and a header flag let the same entry type carry other
 * content or stand as a header row. Every accessor is a plain read or write of one field with no
 * checks, so unset numbers read as 0, booleans as false and references as null.
 */
package com.garnevio.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization, which works only
 * if every field value is serializable at that moment.
 */
public class DynamicListEntity implements Serializable {

    /**
     * The is-prefixed int fields here and below are flags kept as plain ints; the class gives no
     * meaning to their values and does not limit them to any range.
     */
    private int isRz;
    private String guildNumber;
    private int isSecurity;
    private int deleteStatus;
    private String guildId;
    private String channelId;
    /**
     * Jackson reads and writes this field under the JSON key isFollow rather than showFollow,
     * while Java code uses getShowFollow/setShowFollow; changing the annotation value changes
     * which key is mapped.
     */
    @JsonProperty("isFollow")
    private int showFollow;
    private String userLogo;
    private String nickname;
    private int userId;
    private String text;
    private String guildName;
    private int id;
    private int imUserId;
    private String video;
    private int commentNum;
    private String createTime;
    private int type;
    private int shareNum;
    private String img;
    private String videoCover;
    private int praise;
    private int isPraise;
    private int isMerchant;
    private int nobleLevel;
    private int isLive;
    private int isLoverOnline;
    private int loverId;
    private int isCoolNum;
    private int isShowLover;
    private int isShowChannel;

    /**
     * isOkNews is declared below its accessors; field order in the class body does not affect
     * access from methods, so these accessors work as written.
     */
    public int getIsOkNews() {
        return isOkNews;
    }

    public void setIsOkNews(int isOkNews) {
        this.isOkNews = isOkNews;
    }

    private int isOkNews;


    /**
     * A boolean named isHeader with accessors isHeader/setHeader is seen by bean naming rules as
     * the property header, so a serializer would use that name rather than isHeader.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    private boolean isHeader;

    /**
     * These three fields are typed Object, so they accept any object and callers must cast on
     * read; a value in any of them that is not Serializable makes Java serialization of the whole
     * entry fail.
     */
    private Object InformationEntity;
    private Object ttNativeExpressAd;
    private Object NativeResponse;

    /**
     * The accessors drop the leading capital of the field names, so bean-based tools see these
     * properties as informationEntity and nativeResponse.
     */
    public Object getInformationEntity() {
        return InformationEntity;
    }

    public void setInformationEntity(Object informationEntity) {
        InformationEntity = informationEntity;
    }

    public Object getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(Object ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public Object getNativeResponse() {
        return NativeResponse;
    }

    public void setNativeResponse(Object nativeResponse) {
        NativeResponse = nativeResponse;
    }

    public int getIsRz() {
        return isRz;
    }

    public void setIsRz(int isRz) {
        this.isRz = isRz;
    }

    public int getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(int isSecurity) {
        this.isSecurity = isSecurity;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public void setGuildNumber(String guildNumber) {
        this.guildNumber = guildNumber;
    }

    public int getIsShowChannel() {
        return isShowChannel;
    }

    public void setIsShowChannel(int isShowChannel) {
        this.isShowChannel = isShowChannel;
    }

    public int getIsShowLover() {
        return isShowLover;
    }

    public void setIsShowLover(int isShowLover) {
        this.isShowLover = isShowLover;
    }

    public int getIsCoolNum() {
        return isCoolNum;
    }

    public void setIsCoolNum(int isCoolNum) {
        this.isCoolNum = isCoolNum;
    }

    public int getLoverId() {
        return loverId;
    }

    public void setLoverId(int loverId) {
        this.loverId = loverId;
    }

    public int getIsLoverOnline() {
        return isLoverOnline;
    }

    public void setIsLoverOnline(int isLoverOnline) {
        this.isLoverOnline = isLoverOnline;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(int isMerchant) {
        this.isMerchant = isMerchant;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getShowFollow() {
        return showFollow;
    }

    public void setShowFollow(int showFollow) {
        this.showFollow = showFollow;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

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

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getPraise() {
        return praise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
