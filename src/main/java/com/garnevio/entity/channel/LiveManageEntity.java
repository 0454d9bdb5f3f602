/*
 * Mutable state for one live room as the client holds it: room, anchor and channel identifiers,
 * display text, counters, level and noble data, int flags and two message lists. Almost every
 * member is a plain field accessor with no validation, so values pass through unchanged. Two
 * methods derive results: getSonChanlId rewrites a stored "0" to an empty string, and isManage
 * tests role against a threshold. No call order is required, though toString reads fields directly
 * and so shows sonChanlId as stored until the getter has normalized it.
 */
package com.garnevio.entity.channel;

import com.aliyun.common.utils.StringUtils;
import com.elvatra.yychat.common.LiveTypeEnum;
import com.garnevio.entity.SealMsgListEntity;
import com.garnevio.enumerate.FollowStatusEnum;
import com.garnevio.live.entity.LiveMsgContentEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveManageEntity {
    /**
     * A new entity starts as LIVE_GUEST rather than null, so getType returns a usable value before
     * setType is called.
     */
    private LiveTypeEnum type = LiveTypeEnum.LIVE_GUEST;

    private String title;
    private String channelTypeName;
    private String id;
    private String headImgUrl;
    private String roomId;
    private String anchorId;
    public String getAttendId() {
        return attendId;
    }

    public void setAttendId(String attendId) {
        this.attendId = attendId;
    }
    private String attendId;


    /**
     * Returns the list held by this entity itself, so callers that add to it change this entity's
     * state.
     */
    public List<SealMsgListEntity> getListSeal() {
        return listSeal;
    }

    public void setListSeal(List<SealMsgListEntity> listSeal) {
        this.listSeal = listSeal;
    }

    /**
     * Starts as an empty ArrayList so getListSeal does not yield null unless setListSeal is passed
     * null.
     */
    private List<SealMsgListEntity> listSeal = new ArrayList<>();

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public double getMoeny() {
        return moeny;
    }

    public void setMoeny(double moeny) {
        this.moeny = moeny;
    }

    private double moeny;
    /**
     * Package-private unlike the other fields, so classes in com.garnevio.entity.channel can read
     * and write it without the accessors.
     */
    FollowStatusEnum follow;
    private String anchorUserId;
    /**
     * Counts and levels are plain ints with no range checks, so negative or zero values are stored
     * unchanged.
     */
    private int online;
    private long startTimeMillis;
    private int fansNum;
    private int contribute;
    private int isChatRoom;
    public int getIsChatRoom() {
        return isChatRoom;
    }

    public void setIsChatRoom(int isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

    public int getIsCa() {
        return isCa;
    }

    private int isCa;
    public void setIsCa(int isCa) {
        this.isCa = isCa;
    }
    private String anchorNumber;
    private int temporary;

    public int getTemporary() {
        return temporary;
    }

    public void setTemporary(int temporary) {
        this.temporary = temporary;
    }

    private String guildId;
    /**
     * Noble data is kept as separate fields: noble_level an int, noble_expire a string with no
     * parsing here, and isExpire an int flag set independently, so nothing here keeps isExpire in
     * step with noble_expire.
     */
    private String nobleImglog;
    private int noble_level;
    private String noble_expire;
    private int isExpire;

    private String sonChanlId;

    /**
     * Null or empty values are returned as they are; a value of exactly "0" is replaced with "" in
     * the field itself and then returned. Example: after setSonChanlId("0") the getter returns ""
     * and later calls also see "", while "12" comes back unchanged. Because of this write, the
     * first getter call changes what toString prints.
     */
    public String getSonChanlId() {
        if(!StringUtils.isEmpty(sonChanlId)){
            if(sonChanlId.equals("0")){
                sonChanlId="";
            }
        }
        return sonChanlId;
    }

    public String getAnchorNumber() {
        return anchorNumber;
    }

    public void setAnchorNumber(String anchorNumber) {
        this.anchorNumber = anchorNumber;
    }

    public void setSonChanlId(String sonChanlId) {
        this.sonChanlId = sonChanlId;
    }

    /**
     * isSon and setSon follow the bean convention for a boolean property named son; the field
     * keeps its default false until set.
     */
    public boolean isSon() {
        return isSon;
    }

    public void setSon(boolean son) {
        isSon = son;
    }

    private boolean isSon=false;
    private int speakModel;


    public int getSpeakModel() {
        return speakModel;
    }

    public void setSpeakModel(int speakModel) {
        this.speakModel = speakModel;
    }
    /**
     * Unlike listSeal this list has no initial value, so getLiveMsgContentEntityList returns null
     * until a list is set.
     */
    private List<LiveMsgContentEntity> liveMsgContentEntityList;

    public List<LiveMsgContentEntity> getLiveMsgContentEntityList() {
        return liveMsgContentEntityList;
    }

    public void setLiveMsgContentEntityList(List<LiveMsgContentEntity> liveMsgContentEntityList) {
        this.liveMsgContentEntityList = liveMsgContentEntityList;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    /**
     * Builds a debug string from the fields directly rather than through getters; attendId,
     * anchorId, listSeal, moeny, anchorNumber and isChatRoom are left out, and the message list is
     * printed through its own toString.
     */
    @Override
    public String toString() {
        return "LiveManageEntity{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", channelTypeName='" + channelTypeName + '\'' +
                ", id='" + id + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                ", follow=" + follow +
                ", anchorUserId='" + anchorUserId + '\'' +
                ", online=" + online +
                ", startTimeMillis=" + startTimeMillis +
                ", fansNum=" + fansNum +
                ", contribute=" + contribute +
                ", guildId='" + guildId + '\'' +
                ", nobleImglog='" + nobleImglog + '\'' +
                ", noble_level=" + noble_level +
                ", noble_expire='" + noble_expire + '\'' +
                ", isExpire=" + isExpire +
                ", temporary=" + temporary +
                ", isCa=" + isCa +
                ", anchorLevel=" + anchorLevel +
                ", sonChanlId='" + sonChanlId + '\'' +
                ", fansLevel=" + fansLevel +
                ", userLevel=" + userLevel +
                ", role=" + role +
                ", isSon=" + isSon +
                ", taskStatus=" + taskStatus +
                ", broadcast=" + broadcast +
                ", speakModel=" + speakModel +
                ", liveMsgContentEntityList=" + liveMsgContentEntityList +
                ", ro='" + ro + '\'' +
                '}';
    }

    private int broadcast;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    private int taskStatus;
    public LiveTypeEnum getType() {
        return type;
    }

    public void setType(LiveTypeEnum type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTypeName() {
        return channelTypeName;
    }

    public void setChannelTypeName(String channelTypeName) {
        this.channelTypeName = channelTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public void setFollow(FollowStatusEnum follow) {
        this.follow = follow;
    }

    public FollowStatusEnum getFollow() {
        return this.follow;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorUserId() {
        return this.anchorUserId;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline() {
        return this.online;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getContribute() {
        return contribute;
    }

    public void setContribute(int contribute) {
        this.contribute = contribute;
    }

    public void setGuildId(String guildId){
        this.guildId = guildId;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setNobleImglog(String nobleImglog) {
        this.nobleImglog = nobleImglog;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public void setNoble_expire(String noble_expire) {
        this.noble_expire = noble_expire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public String getNobleImglog() {
        return nobleImglog;
    }

    public String getNoble_expire() {
        return noble_expire;
    }

    private int anchorLevel;
    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    private int fansLevel;
    private int userLevel;

    public int getFansLevel() {
        return fansLevel;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }


    /**
     * Defaults to 0 when never set, which isManage treats as a management role.
     */
    private int role;
    public void setRole(int role) {
        this.role = role;
    }

    public String getRo() {
        return ro;
    }

    public void setRo(String ro) {
        this.ro = ro;
    }

    /**
     * Public and string-typed, defaulting to "10"; it is kept apart from the int role field and
     * nothing in this class converts between them.
     */
    public String ro="10";
    public int getRole() {
        return role;
    }
    // Roles numbered 4 or lower count as management roles
    public boolean isManage() {
        // The test is inclusive and has no lower bound: role 4, 0 or -1 yields true, role 5 yields
        // false. A fresh entity, with role 0, therefore returns true until setRole gives it a
        // larger value.
        if (role <= 4) {
            return true;
        }else {
            return  false;
        }
    }
}
