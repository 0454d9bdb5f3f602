/*
 * Read-only record with string ids, an int isread, an int userId, display strings, content, a
 * createTime string, and int category and status. No setter exists, so every field keeps its Java
 * default until filled from outside.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class NewSysMsgEntity implements Serializable {
    private String puserId;
    private String id;
    /**
     * isread is an int, not a boolean, and this class assigns no meaning to its values.
     */
    private int isread;
    /**
     * userId is an int while puserId and id are strings, so comparing it with those ids needs
     * conversion.
     */
    private int userId;
    private String nickname;
    private String imNumber;
    private String imgPath;
    private String remarks;
    private String content;
    /**
     * createTime stays text; nothing here parses it.
     */
    private String createTime;
    private int category;
    private int status;

    public String getId() {
        return id;
    }

    public int getIsread() {
        return isread;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImNumber() {
        return imNumber;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCategory() {
        return category;
    }

    public int getStatus() {
        return status;
    }

    public String getPuserId() {
        return puserId;
    }
}
