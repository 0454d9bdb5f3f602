/*
 * Holds one comment's id, author head image and name, content, time and author user id, plus
 * praise state. Id, isPraise and praiseCount have setters, so a caller can update praise in place
 * on an existing comment.
 */
package com.garnevio.entity;

public class NeoComment {

    private int id;
    private String imHeadImg;
    private String imUserName;
    private String content;
    private int isPraise;
    private int praiseCount;
    private String createTime;
    private int commentImUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImHeadImg() {
        return imHeadImg;
    }

    public String getImUserName() {
        return imUserName;
    }

    public String getContent() {
        return content;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Sets the count alone and leaves isPraise unchanged; the two setters are independent of each
     * other.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCommentImUserId() {
        return commentImUserId;
    }
}
