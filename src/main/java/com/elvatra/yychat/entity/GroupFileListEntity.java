/*
 * Read-only record for one group file entry: an int id plus seven string fields. No constructor or
 * setter writes them, so a new instance holds null strings and id 0 until something outside fills
 * it, such as deserialization.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GroupFileListEntity implements Serializable {
    private int id;
    private String groupId;
    private String name;
    private String postfix;
    /**
     * size is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String size;
    private String updateTime;
    private String userName;
    private String path;

    public int getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
