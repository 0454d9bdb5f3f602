/*
 * Models a friend grouping received from the server, together with its member list. The outer
 * class maps to table ContactGroup with the same column names as ContactGroupEntity, storing
 * groupingName in the name column. The nested DetailsListBean maps to table Contacts with
 * ContactEntity's column names. On each member, getNickName and getCommon compute display values
 * from memoName, nickName and a lazily obtained CharacterParser.
 */
package com.elvatra.yychat.entity.db.api;

import android.text.TextUtils;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;
import com.renvaren.base.utils.CharacterParser;

import java.io.Serializable;
import java.util.List;

@Table(name = "ContactGroup")
public class FriendEntity implements Serializable {
    /**
     * 聊天类型
     */
    @Column(name = "chatType")
    private int chatType;// 区分好友

    @Column(autoGen = false, isId = true, name = "id")
    private String id;

    @Column(name = "name")
    private String groupingName;

    /**
     * 数据更新时间
     */
    @Column(name = "updateTime")
    private long updateTime;

    @Column(name = "isGroup")
    private boolean isGroup = false;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 是否展开
     */
    private boolean isExpand;

    private String name;
    private int userCount;
    /**
     * May be null: getDetailsList returns the field as set and does not create a list the way
     * ContactGroupEntity.getChildren does.
     */
    private List<DetailsListBean> detailsList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return false;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsListBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Several fields carry names that differ from their columns: userId fills id, userLogo fills
     * headImg, memoName fills remarks, nickName fills name and locationAddress fills areaName.
     */
    @Table(name = "Contacts")
    public static class DetailsListBean implements Serializable {
        /**
         * 昵称拼音首字母，非字母时为 "#"
         */
        private String common;

        @Column(autoGen = false, isId = true, name = "id")
        private String userId;
        @Column(name = "headImg")
        private String userLogo;//头像
        @Column(name = "remarks")
        private String memoName;//备注
        @Column(name = "name")
        private String nickName;//昵称（后台返回的）
        /**
         * Overwritten by uppinyin whenever getCommon finds common empty.
         */
        private String pinyin;
        /**
         * Filled from CharacterParser.getInstance() on first use in uppinyin.
         */
        private CharacterParser characterParser;

        private boolean isCheck;//是否已经选定
        /**
         * 0、陌生人 2、黑名单 4 好友
         */
        @Column(name = "isDefriend")
        private int onLineState;
        private String age;
        /**
         * 地址
         */
        @Column(name = "areaName")
        private String locationAddress;
        private String imNumber;
        private String content;//内容

        /**
         * 聊天类型
         */
        @Column(name = "chatType")
        private int chatType; //区分好友

        /**
         * 数据更新时间
         */
        @Column(name = "updateTime")
        private long updateTime;

        /**
         * 群id
         */
        @Column(name = "groupId")
        private String groupId;

        private String memberId;

        private String sex;
        private int nobleLevel;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        /**
         * Follows the same lazy rule as ContactEntity.getCommon: a null or empty common triggers
         * uppinyin on each call, and a value passed to setCommon is returned as is.
         */
        public String getCommon() {
            if (TextUtils.isEmpty(common)) {
                uppinyin();
            }
            return common;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Reads the raw nickName field, not getNickName, so the index letter follows the server
         * nickname even when a memo name is set. Example: a null nickName returns at once and
         * leaves common unchanged; a pinyin starting with "l" gives "L", and one starting with a
         * digit gives "#".
         */
        private void uppinyin() {
            if (nickName == null) {
                return;
            }
            if (characterParser == null) {
                characterParser = CharacterParser.getInstance();
            }
            pinyin = characterParser.getSelling(nickName);
            if (pinyin.length() > 0) {
                common = pinyin.substring(0, 1).toUpperCase();
                if (common.matches("[A-Z]")) {
                    common = common.toUpperCase();
                } else {
                    common = "#";
                }
            }
        }

        public String getImNumber() {
            return imNumber;
        }

        public void setImNumber(String imNumber) {
            this.imNumber = imNumber;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        /**
         * Returns memoName whenever it is non-null, even if it is an empty string, and otherwise
         * returns nickName. ContactEntity.getName differs here, because it skips empty remarks.
         * Example: memoName "" with nickName "Amy" returns "".
         */
        public String getNickName() {
            if (memoName != null) {
                return memoName;
            }

            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getMemoName() {
            return memoName;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        /**
         * Stored under the isDefriend column name, the same column name ContactEntity uses.
         */
        public int getOnLineState() {
            return onLineState;
        }

        public void setOnLineState(int onLineState) {
            this.onLineState = onLineState;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getLocationAddress() {
            return locationAddress;
        }

        public void setLocationAddress(String locationAddress) {
            this.locationAddress = locationAddress;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
