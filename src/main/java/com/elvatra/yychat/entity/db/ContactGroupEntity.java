/*
 * Describes one expandable grouping of contacts, mapped to table ContactGroup with groupName
 * stored in the name column. The ContactEntity children list and the isExpand flag carry no
 * @Column annotation. The constructors differ only in which fields they fill, and getChildren
 * always hands back a non-null list.
 */
package com.elvatra.yychat.entity.db;

import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ContactGroup")
public class ContactGroupEntity {
    /**
     * 聊天类型
     */
    @Column(name = "chatType")
    private int chatType;// 区分好友
    @Column(autoGen = false, isId = true, name = "id")
    private String id;
    @Column(name = "name")
    private String groupName;
    @Column(name = "isGroup")
    private boolean isGroup;
    /**
     * 在线人数
     */
    @Column(name = "onlineNum")
    private int onlineNum = 0;

    /**
     * 数据更新时间
     */
    @Column(name = "updateTime")
    private long updateTime;
    private boolean isExpand;
    private List<ContactEntity> children;

    public ContactGroupEntity() {
    }

    /**
     * Leaves id null and isGroup false.
     */
    public ContactGroupEntity(String groupName, int onlineNum,
                              List<ContactEntity> children) {
        super();
        this.groupName = groupName;
        this.children = children;
        this.onlineNum = onlineNum;
    }

    public ContactGroupEntity(String id, String groupName, int onlineNum,
                              List<ContactEntity> children, boolean isGroup) {
        super();
        this.id = id;
        this.groupName = groupName;
        this.children = children;
        this.onlineNum = onlineNum;
        this.isGroup = isGroup;
    }

    /**
     * Also leaves onlineNum at its initial 0, id null and isGroup false.
     */
    public ContactGroupEntity(String groupName, List<ContactEntity> children) {
        super();
        this.groupName = groupName;
        this.children = children;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Creates and stores an empty ArrayList when children is null, so items a caller adds to the
     * returned list stay in this group. After setChildren(null), the next call creates a fresh
     * empty list.
     */
    public List<ContactEntity> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<ContactEntity> children) {
        this.children = children;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
