package com.garnevio.ui.okshop.goodsinfo.data;

public class NewShopGoodsCommentBean {
    public void setCommentFabulousNum(String commentFabulousNum) {
        this.commentFabulousNum = commentFabulousNum;
    }

    private String id;

    private String avatar;

    private String userNick;

    private String createTime;

    private String content;

    private String imgPath;

    private String userId;

    private String commentReplies;

    private String commentReplyNum;

    private String commentFabulousNum;

    private int hasFabulous;

    private int commentReplyNumInt;

    private String commentFabulousNumInt;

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

    public String getCommentReplies() {
        return commentReplies;
    }

    public String getCommentReplyNum() {
        return commentReplyNum;
    }

    public String getCommentFabulousNum() {
        return commentFabulousNum;
    }

    public int getHasFabulous() {
        return hasFabulous;
    }

    public int getCommentReplyNumInt() {
        return commentReplyNumInt;
    }

    public void setHasFabulous(int hasFabulous) {
        this.hasFabulous = hasFabulous;
    }

    public String getCommentFabulousNumInt() {
        return commentFabulousNumInt;
    }

}
