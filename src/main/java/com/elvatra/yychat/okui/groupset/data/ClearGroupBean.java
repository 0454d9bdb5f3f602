package com.elvatra.yychat.okui.groupset.data;

import java.io.Serializable;

/**
 * Posted by GroupSetActivity after the group's local history was cleared; the open group chat
 * empties its list.
 */
public class ClearGroupBean implements Serializable {
    private String groupId;

    public ClearGroupBean(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
