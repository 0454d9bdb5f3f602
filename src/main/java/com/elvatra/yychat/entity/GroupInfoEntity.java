/*
 * Serializable snapshot of one group's details: identity and naming strings, int flags and
 * intervals, several counts, a list of isShielding strings and the member list as nested
 * UserListBean records. Nearly every field is read-only. setUserList is the only outer setter, and
 * UserListBean has setters only for administratorsStatus, groupid and type. Callers can therefore
 * replace the member list and adjust those three per-member values, while everything else arrives
 * already filled. Serializing a GroupInfoEntity also serializes its userList, so UserListBean must
 * itself implement Serializable.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class GroupInfoEntity implements Serializable {
    private String id;
    private String userId;
    private String adminUserId;
    private String groupName;
    private String groupNickName;
    private String groupNumber;
    private String groupLogo;
    private String groupRemarks;
    private int groupSetting;
    /**
     * cost and limit are kept as strings, so numeric use needs parsing first.
     */
    private String cost;
    private String limit;
    private int speakStatus;
    private int privateChat;
    private int isFriends;
    private int isGuildSetting;
    private String guildSetting;
    private String guildName;
    private String groupingName;
    private int broadcastRole;
    private int broadcastInterval;
    private int speechInterval;
    /**
     * isShielding is a list of strings here, while GroupUserListEntity holds a field of the same
     * name as a single String, so values do not carry over between the two types without
     * conversion.
     */
    private List<String> isShielding;
    private String addTime;
    /**
     * Nothing in this class ties these three counts to userList.size(). After setUserList replaces
     * the list they keep their old values and can disagree with it.
     */
    private int groupUserNum;
    private int userOnLineStateNum;
    private int userNum;
    private List<UserListBean> userList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupRemarks() {
        return groupRemarks;
    }

    public int getGroupSetting() {
        return groupSetting;
    }

    public String getCost() {
        return cost;
    }

    public String getLimit() {
        return limit;
    }

    public int getSpeakStatus() {
        return speakStatus;
    }

    public int getPrivateChat() {
        return privateChat;
    }

    public int getIsFriends() {
        return isFriends;
    }

    public int getIsGuildSetting() {
        return isGuildSetting;
    }

    public String getGuildSetting() {
        return guildSetting;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public int getBroadcastRole() {
        return broadcastRole;
    }

    public int getBroadcastInterval() {
        return broadcastInterval;
    }

    public int getSpeechInterval() {
        return speechInterval;
    }

    public List<String> getIsShielding() {
        return isShielding;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getGroupUserNum() {
        return groupUserNum;
    }

    public int getUserOnLineStateNum() {
        return userOnLineStateNum;
    }

    public int getUserNum() {
        return userNum;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it alters this
     * entity.
     */
    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * One member inside userList. Most of its fields are read-only; only administratorsStatus,
     * groupid and type can change after the record is filled.
     */
    public static class UserListBean implements Serializable {
        /**
         * isAnExcuse is an int here but a String in GroupUserListEntity, so copying between the
         * two needs conversion.
         */
        private int isAnExcuse;
        private String id;
        private String userId;
        private String memberId;
        private String nickname;
        private String groupNickName;
        private String logo;
        private String imNumber;
        /**
         * onLineState is a String here, while GroupUserListEntity stores it as an int.
         */
        private String onLineState;
        private int administratorsStatus;
        private String groupid;
        private String type;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGroupNickName() {
            return groupNickName;
        }

        public String getLogo() {
            return logo;
        }

        public String getImNumber() {
            return imNumber;
        }

        public String getOnLineState() {
            return onLineState;
        }

        public int getAdministratorsStatus() {
            return administratorsStatus;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getType() {
            return type;
        }

        public int getIsAnExcuse() {
            return isAnExcuse;
        }

        public void setAdministratorsStatus(int administratorsStatus) {
            this.administratorsStatus = administratorsStatus;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Stores the given reference as is, null included; the count fields above are not recomputed.
     */
    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
