/*
 * Describes one group and its members as a Serializable object with a nested member type. Only
 * userList has a setter; the other fields are read through getters and are never assigned by this
 * class's own methods. The member list links the two types: each element is a UserListBean.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class BestieRangeGroupInfoEntity implements Serializable {
    private String id;
    private String userId;
    private String groupName;
    private String groupNickName;
    private String groupNumber;
    private String groupLogo;
    private String groupRemarks;
    private String groupSetting;
    /**
     * cost and limit are held as text rather than numbers, so callers must parse them before any
     * arithmetic or comparison.
     */
    private String cost;
    private String limit;
    /**
     * Null until assigned; getUserList returns this same list reference, not a copy, so a caller's
     * changes to it are seen here.
     */
    private List<UserListBean> userList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public String getGroupSetting() {
        return groupSetting;
    }

    public String getCost() {
        return cost;
    }

    public String getLimit() {
        return limit;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * One member entry. It implements Serializable as well because Java serialization of the outer
     * object needs every element in userList to be serializable.
     */
    public static class UserListBean implements Serializable {
        private String groupNickName;
        private String memberId;
        private String id;
        private String imid;
        private String nickName;
        private String backgroundPicture;
        /**
         * A primitive int, so it reads 0 rather than null when no value was given.
         */
        private int administratorsStatus;

        public String getId() {
            return id;
        }

        public String getImid() {
            return imid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBackgroundPicture() {
            return backgroundPicture;
        }

        public int getAdministratorsStatus() {
            return administratorsStatus;
        }

        public String getGroupNickName() {
            return groupNickName;
        }

        public String getMemberId() {
            return memberId;
        }
    }

    /**
     * Stores the given reference as is, so this object shares the caller's list, and null is
     * accepted.
     */
    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
