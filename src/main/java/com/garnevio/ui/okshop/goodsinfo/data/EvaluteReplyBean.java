/*
 * One reply to a goods review: author image, name and id, the id and name of the user it answers,
 * its text, its own id and a user id. Being Serializable, lists of it can be passed inside an
 * Intent. For that to work, the linked review must be serializable too, and
 * NewShopGoodsCommentBean is.
 */
package com.garnevio.ui.okshop.goodsinfo.data;

import java.io.Serializable;

/**
 * A reply to a review. The first row of a reply list carries the review itself (newShopGoodsCommentBean).
 */
public class EvaluteReplyBean implements Serializable {

    /**
     * This field and NewShopGoodsCommentBean's reply list refer to each other's type.
     */
    private NewShopGoodsCommentBean newShopGoodsCommentBean;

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

    /**
     * Besides the review link, userId is the only field that can be replaced after construction.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public NewShopGoodsCommentBean getNewShopGoodsCommentBean() {
        return newShopGoodsCommentBean;
    }

    public void setNewShopGoodsCommentBean(NewShopGoodsCommentBean newShopGoodsCommentBean) {
        this.newShopGoodsCommentBean = newShopGoodsCommentBean;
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
