/*
 * Maps one grouping and its chat groups onto two local tables through @Table and @Column: the
 * outer object is the grouping row, and each nested DetailsListBean is a group row that points
 * back through pId.
 */
package com.elvatra.yychat.entity.db.api;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * One grouping of the user's chat groups (Api.userGroupingList). Maps to the "ContactGroup" table
 * with isGroup=true; its groups map to "Contacts" rows whose groupId is this grouping's id.
 */
@Table(name = "ContactGroup")
public class GroupingEntity implements Serializable {
    /**
     * Has no getter or setter, so it is reached only through the column mapping or reflection.
     */
    @Column(name = "chatType")
    private int chatType;

    /**
     * Marked isId with autoGen false, so the row key is this string id rather than one generated
     * by the store.
     */
    @Column(autoGen = false, isId = true, name = "id")
    private String id;

    /**
     * The Java field groupingName is stored under the column "name".
     */
    @Column(name = "name")
    private String groupingName;

    /**
     * Writable only through setUpdateTime; the outer class has no getter for it.
     */
    @Column(name = "updateTime")
    private long updateTime;

    /**
     * Initialized to true on every instance and never changed, because the class has no setter for
     * it.
     */
    @Column(name = "isGroup")
    private boolean isGroup = true;

    private List<DetailsListBean> detailsList;

    public String getId() {
        return id;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    /**
     * A chat group; id is the local "@" form once ContactsManageImpl has set it.
     */
    @Table(name = "Contacts")
    public static class DetailsListBean implements Serializable {
        @Column(autoGen = false, isId = true, name = "id")
        private String id;

        /**
         * The Java name pId is stored under the column "groupId"; setpId lets it be filled after
         * the object exists.
         */
        @Column(name = "groupId")
        private String pId;

        @Column(name = "name")
        private String groupName;

        @Column(name = "headImg")
        private String groupLogo;

        @Column(name = "chatType")
        private int chatType;

        @Column(name = "updateTime")
        private long updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupLogo() {
            return groupLogo;
        }

        public int getChatType() {
            return chatType;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
