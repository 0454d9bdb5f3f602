/*
 * Mutable data holder for one message about activity on a dynamic post. It records the dynamic,
 * the comment with its parent and first comment, and the sender, commenter and post owner with
 * their logos, nicknames and user ids. It also keeps the content, type, read state and time, and
 * the post's text, image and video. Accessors only read or write one field; there is no validation
 * or derived value, so unset fields keep Java defaults.
 */
package com.garnevio.entity;

/**
 * 动态消息列表
 */
public class DynamicMessageList {

    private int id;
    private int dynamicId;
    /**
     * commentId, parentCommentId and firstCommentId are independent ints; nothing here checks that
     * they form a consistent chain, and an unset one reads as 0.
     */
    private int commentId;
    private int parentCommentId;
    private String sendLogo;
    private String sendNickName;
    private String commentLogo;
    private String commentNickName;
    private String dynamicLogo;
    private String dynamicNickName;
    private int dynamicImUserId;
    private int imUserId;
    private int type;
    private String content;
    private String createTime;
    /**
     * isread is an int rather than a boolean, so any value can be stored; the class gives no
     * meaning to particular values.
     */
    private int isread;

    /**
     * getpImUserId/setpImUserId and getPImUserId/setPImUserId all read and write the same
     * pImUserId field, so a write through either pair is seen by both getters; tools that find
     * properties from accessor names may report two property names for this one value.
     */
    public int getpImUserId() {
        return pImUserId;
    }

    public void setpImUserId(int pImUserId) {
        this.pImUserId = pImUserId;
    }

    private int pImUserId;

    private String text;
    private String img;
    private String video;

    public int getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(int firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    private int firstCommentId;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public int getIsread() {
        return isread;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return imUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setSendLogo(String sendLogo) {
        this.sendLogo = sendLogo;
    }

    public String getSendLogo() {
        return sendLogo;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setCommentLogo(String commentLogo) {
        this.commentLogo = commentLogo;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setDynamicLogo(String dynamicLogo) {
        this.dynamicLogo = dynamicLogo;
    }

    public String getDynamicLogo() {
        return dynamicLogo;
    }

    public void setDynamicNickName(String dynamicNickName) {
        this.dynamicNickName = dynamicNickName;
    }

    public String getDynamicNickName() {
        return dynamicNickName;
    }

    public void setDynamicImUserId(int dynamicImUserId) {
        this.dynamicImUserId = dynamicImUserId;
    }

    public int getDynamicImUserId() {
        return dynamicImUserId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setPImUserId(int pImUserId) {
        this.pImUserId = pImUserId;
    }

    public int getPImUserId() {
        return pImUserId;
    }

    /**
     * parentContent is declared after its accessors, which Java allows; it is a separate String
     * from content, and nothing here fills it from a parent comment.
     */
    public String getParentContent() {
        return parentContent;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    private String parentContent;
}
