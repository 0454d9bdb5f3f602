/*
 * A read-only view of one group found by a search: its id, name, logo, place, remarks and member
 * count.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

/**
 * Nothing in the class writes the fields, so they keep their defaults (null, 0) until filled by
 * reflection, as a JSON mapper does.
 */
public class SearchGroupEntity implements Serializable {
    private String id;
    private String groupName;
    private String groupLogo;
    private String groupPlace;
    private String groupRemarks;
    private int userCount;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupPlace() {
        return groupPlace;
    }

    public String getGroupRemarks() {
        return groupRemarks;
    }

    public int getUserCount() {
        return userCount;
    }
}
