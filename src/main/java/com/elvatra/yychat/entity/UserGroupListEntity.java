/*
 * One named grouping of groups: an id, a name, a type and a list of its groups, each group with a
 * member count, id, name and logo.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class UserGroupListEntity implements Serializable {
    private int id;
    private String groupingName;
    /**
     * The only field with a setter, so it is the one value callers can change after loading.
     */
    private String type;
    /**
     * Null until filled, so loops over getDetailsList() must check for null first.
     */
    private List<DetailsListBean> detailsList;

    public int getId() {
        return id;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * Static and Serializable, so each element of detailsList can be serialized along with the
     * outer object.
     */
    public static class DetailsListBean implements Serializable {
        private int groupMemberCount;
        private String groupId;
        private String groupName;
        private String groupLogo;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupLogo() {
            return groupLogo;
        }

        public int getGroupMemberCount() {
            return groupMemberCount;
        }
    }
}
