package com.garnevio.ui.okshop.goodsinfo.data;

public class EvaluteReplyBean {
    private String fromUserImage;

    private String fromUserName;

    private String toUserId;

    private String userId;

    private String replyCommentContent;

    private String toUserName;

    private String fromUserId;

    private String id;

    public String getFromUserImage() {
        return fromUserImage;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getReplyCommentContent() {
        return replyCommentContent;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getId() {
        return id;
    }

}
