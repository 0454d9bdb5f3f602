/*
 * Pairs a friend's memo name and nickname with a grouping id and a grouping name, read and written
 * through plain accessors.
 */
package com.elvatra.yychat.entity;

/**
 * 备注名和分组实体类
 */
public class FriendMemoNameAndGroupingEntity {

    /**
     * Stays 0 until setGroupingId runs.
     */
    private int groupingId;//分组id
    private String memoName;//字段修改备注友好名称
    private String groupingName;//分组名称
    private String nickname;
    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The accessors are named memo_name while the field is memoName, so callers must use
     * getMemo_name and setMemo_name.
     */
    public String getMemo_name() {
        return memoName;
    }

    public void setMemo_name(String memo_name) {
        this.memoName = memo_name;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }
}
