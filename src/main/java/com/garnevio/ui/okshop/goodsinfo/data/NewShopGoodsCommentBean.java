/*
 * A goods review with author, time, text, images, user id, like state and counts, plus its first
 * replies. The counts are strings. The Int getters parse them through toInt, so callers get
 * numbers without handling errors. Like state and like count both have setters, so a like can be
 * applied to the bean in place.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

import java.io.Serializable;
import java.util.List;

/**
 * A goods review with its like and reply counts (sent as text) and the first replies.
 */
public class NewShopGoodsCommentBean implements Serializable {

    private String id;
    private String avatar;
    private String userNick;
    private String createTime;
    private String content;
    /** comma-separated image urls */
    private String imgPath;
    private String userId;
    private List<EvaluteReplyBean> commentReplies;
    private String commentReplyNum;
    private String commentFabulousNum;
    /** 1 when the user liked the review */
    private int hasFabulous;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getUserId() {
        return userId;
    }

    public List<EvaluteReplyBean> getCommentReplies() {
        return commentReplies;
    }

    public String getCommentReplyNum() {
        return commentReplyNum;
    }

    public int getCommentReplyNumInt() {
        return toInt(commentReplyNum);
    }

    public String getCommentFabulousNum() {
        return commentFabulousNum;
    }

    /**
     * The count stays text, so store a new value as a string, for example
     * String.valueOf(getCommentFabulousNumInt() + 1).
     */
    public void setCommentFabulousNum(String commentFabulousNum) {
        this.commentFabulousNum = commentFabulousNum;
    }

    public int getCommentFabulousNumInt() {
        return toInt(commentFabulousNum);
    }

    public int getHasFabulous() {
        return hasFabulous;
    }

    public void setHasFabulous(int hasFabulous) {
        this.hasFabulous = hasFabulous;
    }

    private static int toInt(String num) {
        try {
            // The value is trimmed first, so " 12 " gives 12. Null, "", "abc" and values past int
            // range such as "99999999999" all give 0.
            return num == null ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
