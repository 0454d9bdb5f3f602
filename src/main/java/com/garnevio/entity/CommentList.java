/*
 * Models one top-level comment together with its second-level replies. The outer object carries
 * text, image, like and author fields and holds a list of SecondComments for the replies. Whether
 * text or an image is present is coded in type from 0 to 3. Every field in both classes is read
 * and written through a plain getter and setter, with no checks and no derived values.
 */
package com.garnevio.entity;

import java.util.List;

public class CommentList {

    /**
     * id : 评论id
     * type : 类型评论类型 0无文字无图片 1仅文字 2仅图片 3图片和文字皆存
     * content : 内容
     * img : 图片
     * praiseNumber : 点赞数量
     * selfPraise : 自己是否点赞 0无1有
     * replyToImUserId : 被回复人IM用户ID 注意：这里回复人ID和回复人名称有可能为空！！！
     * replyToImUserName : 被回复人昵称
     * secondComments : 二级评论
     * imUserId : IM用户ID
     * imHeadImg : 头像
     * imUserName : 用户名
     * deleteStatus ： 删除状态 0自己未删，1删除
     */
    private int id ; //评论id
    /**
     * createTime is text and is not parsed here, so sorting comments by time needs the caller to
     * parse it.
     */
    private String createTime; //创建时间
    /**
     * type is not recomputed when setContent or setImg runs. A comment that gains text after being
     * stored as image-only (2) stays 2 until setType(3) is called.
     */
    private int type; //类型评论类型 0无文字无图片 1仅文字 2仅图片 3图片和文字皆存
    private String content; //评论内容
    private String img; //评论图片
    /**
     * praiseNumber and selfPraise are independent, so toggling selfPraise leaves the count
     * unchanged and the caller must update both.
     */
    private int praiseNumber; //点赞数量
    private int selfPraise; //自己是否点赞 0无1有
    /**
     * The reply target id is a String while imUserId is an int, so matching the two needs a
     * conversion, and a null target must be checked first.
     */
    private String replyToImUserId; //被回复人IM用户ID 注意：这里回复人ID和回复人名称有可能为空！！
    private String replyToImUserName; //被回复人昵称
    private int imUserId; //发布评论人IMID
    private String imHeadImg; //评论人头像
    private String imUserName; //评论人名称
    /**
     * The outer class spells this dynamicId, while SecondComments spells it dynamiceId, so code
     * copying between them must use each spelling.
     */
    private int dynamicId;
    /**
     * deleteStatus only records the flag; nothing here clears content or img when it is 1.
     */
    private int deleteStatus;
    /**
     * secondComments stays null until assigned, so reading its size needs a null check first.
     */
    private List<SecondComments> secondComments;

    /**
     * commentNumber is stored apart from secondComments, so it can differ from that list's size;
     * neither one updates the other.
     */
    private int commentNumber;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<SecondComments> getSecondComments() {
        return secondComments;
    }

    public void setSecondComments(List<SecondComments> secondComments) {
        this.secondComments = secondComments;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setSelfPraise(int selfPraise) {
        this.selfPraise = selfPraise;
    }

    public int getSelfPraise() {
        return selfPraise;
    }

    public void setReplyToImUserId(String replyToImUserId) {
        this.replyToImUserId = replyToImUserId;
    }

    public String getReplyToImUserId() {
        return replyToImUserId;
    }

    public void setReplyToImUserName(String replyToImUserName) {
        this.replyToImUserName = replyToImUserName;
    }

    public String getReplyToImUserName() {
        return replyToImUserName;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setImHeadImg(String imHeadImg) {
        this.imHeadImg = imHeadImg;
    }

    public String getImHeadImg() {
        return imHeadImg;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getImUserName() {
        return imUserName;
    }


    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    /**
     * A second-level reply with the same type coding and reply-target fields as the outer comment.
     * It has no timestamp, like count, avatar or delete flag of its own.
     */
    public static class SecondComments {
        /**
         * id : 二级评论id
         * content : 内容
         * img : 图片
         * type : 0无文字无图片 1仅文字 2仅图片 3图片和文字皆存
         * replyToImUserId : 被回复人IM用户ID 注意：这里回复人ID和回复人名称有可能为空！！！
         * replyToImUserName : 被回复人昵称
         * imUserId : IM用户ID
         * imUserName : 用户名
         */

        private int id;
        private int dynamiceId;
        private int type;
        private String content;
        private String img;
        /**
         * As in the outer class, the target id is a String while imUserId is an int.
         */
        private String replyToImUserId;
        private String replyToImUserName;
        private int imUserId;
        private String imUserName;

        public int getDynamiceId() {
            return dynamiceId;
        }

        public void setDynamiceId(int dynamiceId) {
            this.dynamiceId = dynamiceId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setImUserId(int imUserId) {
            this.imUserId = imUserId;
        }

        public int getImUserId() {
            return imUserId;
        }

        public void setImUserName(String imUserName) {
            this.imUserName = imUserName;
        }

        public String getImUserName() {
            return imUserName;
        }


        public void setReplyToImUserId(String replyToImUserId) {
            this.replyToImUserId = replyToImUserId;
        }

        public String getReplyToImUserId() {
            return replyToImUserId;
        }

        public void setReplyToImUserName(String replyToImUserName) {
            this.replyToImUserName = replyToImUserName;
        }

        public String getReplyToImUserName() {
            return replyToImUserName;
        }
    }
}
