/*
 * Holds one contact or group conversation row, mapped to table Contacts and keyed by the id
 * column. Display helpers sit beside the plain getters and setters. getName chooses between name
 * and remarks based on whether GroupIdUtils treats the id as a group. getCommon lazily derives an
 * upper-case index letter from the name field through CharacterParser and caches it in common and
 * pinyin. Fields without @Column, such as pinyin, common, state, isCheck, guildName and
 * groupMemberCount, sit alongside the mapped columns.
 */
package com.elvatra.yychat.entity.db;

import android.text.TextUtils;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;
import com.elvatra.yychat.common.ContactStateEnum;
import com.elvatra.yychat.utils.db.GroupIdUtils;
import com.renvaren.base.utils.CharacterParser;

import java.io.Serializable;

@Table(name = "Contacts")
public class ContactEntity implements Serializable {
    @Column(name = "nobleLevel")
    private int nobleLevel;//身份等级
    public int getNobleLevel() {
        return nobleLevel;
    }
    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    /**
     * Overwritten by uppinyin whenever getCommon finds common empty, so a value given to setPinyin
     * can be replaced by the parser's output.
     */
    private String pinyin;
    /**
     * Filled from CharacterParser.getInstance() the first time uppinyin runs, unless one was
     * already supplied through setCharacterParser.
     */
    private CharacterParser characterParser;
    /**
     * 名称拼音首字母，非字母时为 "#"
     */
    private String common;
    private boolean isPrive = false;
    private int msg = 0;
    /**
     * 类型
     */
    private String type;
    /**
     * 聊天类型
     */
    @Column(name = "chatType")
    private int chatType;// 区分好友
    /**
     * id
     */
    @Column(autoGen = false, isId = true, name = "id")
    private String id;
    /**
     * 头像地址
     */
    @Column(name = "headImg")
    private String headImg;
    /**
     * 用户昵称(群名)
     */
    @Column(name = "name")
    private String name;
    /**
     * 备注名称
     */
    @Column(name = "remarks")
    private String remarks;
    /**
     * 个性签名
     */
    @Column(name = "signName")
    private String signName;
    /**
     * 最新发言
     */
    @Column(name = "newMsg")
    private String newMsg;
    /**
     * 最新发言的时间
     */
    @Column(name = "newMsgTime")
    private long newMsgTime;
    /**
     * 删除消息时间
     */
    @Column(name = "delMsgTime")
    private long delMsgTime;

    /**
     * 未读消息数
     */
    @Column(name = "unreadMsgNum")
    private int unreadMsgNum;
    /**
     * 地址
     */
    @Column(name = "areaName")
    private String areaName;
    /**
     * 群id
     */
    @Column(name = "groupId")
    private String groupId;
    /**
     * 数据更新时间
     */
    @Column(name = "updateTime")
    private long updateTime;
    /**
     * 是否已拉黑
     */
    @Column(name = "isDefriend")
    private boolean isDefriend = false;
    /**
     * 状态
     */
    private ContactStateEnum state;
    /**
     * 是否选中
     */
    private boolean isCheck;
    public ContactEntity() {
    }
    /**
     * Fills only id and remarks, leaving name null. Until setName is called, getCommon returns
     * null, and getName returns remarks for a non-group id whose remarks are non-empty.
     */
    public ContactEntity(String id, String remarks) {
        super();
        this.id = id;
        this.remarks = remarks;
    }
    public boolean isPrive() {
        return isPrive;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public CharacterParser getCharacterParser() {
        return characterParser;
    }
    public void setCharacterParser(CharacterParser characterParser) {
        this.characterParser = characterParser;
    }
    public void setPrive(boolean isPrive) {
        this.isPrive = isPrive;
    }
    public void setCommon(String common) {
        this.common = common;
    }
    /**
     * Computes the index letter lazily. A null or empty common triggers uppinyin on every call
     * until it yields a value, while a value supplied through setCommon is returned untouched.
     */
    public String getCommon() {
        if (TextUtils.isEmpty(common)) {
            uppinyin();
        }

        return common;
    }
    /**
     * Derives pinyin and common from the raw name field, not from getName, so a remark name never
     * changes the index letter. A null name or an empty pinyin leaves common as it was.
     */
    private void uppinyin() {
        if (name == null) {
            return;
        }
        if (characterParser == null) {
            characterParser = CharacterParser.getInstance();
        }
        pinyin = characterParser.getSelling(name);
        if (pinyin.length() > 0) {
            // Example: a pinyin of "wang" gives "W", while one starting with "9" fails the [A-Z]
            // match and becomes "#".
            common = pinyin.substring(0, 1).toUpperCase();
            if (common.matches("[A-Z]")) {
                common = common.toUpperCase();
            } else {
                common = "#";
            }
        }
    }
    public int getMsg() {
        return msg;
    }
    public void setMsg(int msg) {
        this.msg = msg;
    }
    public int getChatType() {
        return chatType;
    }
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    /**
     * Converts the stored id into the API's group id through GroupIdUtils.getApiGroupId.
     */
    @Deprecated
    public String getRealID() {
        return GroupIdUtils.getApiGroupId(id);
    }

    /**
     * Decided from the id alone; chatType and groupId are not consulted.
     */
    public boolean isGroup() {
        return GroupIdUtils.isGroup(id);
    }
    public boolean isCheck() {
        return isCheck;
    }
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
    public String getHeadImg() {
        return headImg;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getSignName() {
        return signName;
    }
    public void setSignName(String signName) {
        this.signName = signName;
    }
    public String getNewMsg() {
        return newMsg;
    }
    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }
    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }
    public void setUnreadMsgNum(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public boolean isDefriend() {
        return isDefriend;
    }
    public void setDefriend(boolean isDefriend) {
        this.isDefriend = isDefriend;
    }
    public long getNewMsgTime() {
        return newMsgTime;
    }
    public void setNewMsgTime(long newMsgTime) {
        this.newMsgTime = newMsgTime;
    }
    public long getDelMsgTime() {
        return delMsgTime;
    }
    public void setDelMsgTime(long delMsgTime) {
        this.delMsgTime = delMsgTime;
    }

    public void setState(ContactStateEnum state) {
        this.state = state;
    }
    public ContactStateEnum getState() {
        return state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public long getUpdateTime() {
        return updateTime;
    }
    /**
     * Group ids always show name; other contacts show remarks unless it is null or empty. Example:
     * with name "Tom" and remarks "Boss", a friend shows "Boss" and a group id shows "Tom"; with
     * remarks "", a friend shows "Tom".
     */
    public String getName() {
        if (GroupIdUtils.isGroup(id)) {
            return name;
        }

        if (TextUtils.isEmpty(remarks)) {
            return name;
        }

        return remarks;
    }

    @Override
    public String toString() {
        // Prints the cached common and pinyin without triggering uppinyin, and prints the raw name
        // field rather than getName's choice.
        return "ContactEntity{" +
                "characterParser=" + characterParser +
                ", common='" + common + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", isPrive=" + isPrive +
                ", type='" + type + '\'' +
                ", msg=" + msg +
                ", chatType=" + chatType +
                ", id='" + id + '\'' +
                ", headImg='" + headImg + '\'' +
                ", name='" + name + '\'' +
                ", remarks='" + remarks + '\'' +
                ", signName='" + signName + '\'' +
                ", newMsg='" + newMsg + '\'' +
                ", newMsgTime=" + newMsgTime +
                ", delMsgTime=" + delMsgTime +
                ", unreadMsgNum=" + unreadMsgNum +
                ", areaName='" + areaName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", updateTime=" + updateTime +
                ", isDefriend=" + isDefriend +
                ", state=" + state +
                ", isCheck=" + isCheck +
                '}';
    }

    /**
     * 群名片
     */
    private String guildName;

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    /**
     * 某个群成员数量
     */
    private String groupMemberCount;

    public String getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(String groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    /**
     * Writes the same guildName field as setGuildName, so whichever of the two is called last
     * wins, and getGuildName reads it back.
     */
    public void setGroupName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildName() {
        return guildName;
    }
}
