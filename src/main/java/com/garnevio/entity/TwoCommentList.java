/*
 * Holds one comment: its id and type, content and img, praise counts, the user it replies to, the
 * posting user's id, head image and name, createTime, deleteStatus and secondComments. Every field
 * has a setter and getter and nothing else. Ints read 0 and Strings read null until set.
 */
package com.garnevio.entity;

public class TwoCommentList {
    private int id;
    private int type;
    /**
     * A count held as text while praiseNumber is an int, so doing arithmetic on it needs parsing
     * first; in Java, "3" + 1 yields "31", not 4.
     */
    private String commentNumber;
    private String content;
    private String img;
    private int praiseNumber;//点赞数量
    /**
     * An int used as a yes/no value; nothing limits it to 0 and 1, and an unset value reads 0.
     */
    private int selfPraise;//自己是否点赞
    /**
     * A String, while imUserId is an int, so matching a reply to its author needs a conversion:
     * Integer.parseInt on this value, or String.valueOf on imUserId.
     */
    private String replyToImUserId;
    private String replyToImUserName;
    /**
     * A single String rather than a list, so whatever it holds arrives as one piece of text for
     * the caller to parse.
     */
    private String secondComments;


    //IM
    private int imUserId;
    private String imHeadImg;
    private String imUserName;
    /**
     * Kept as text with no format enforced, so sorting by it matches time order only if every
     * value uses the same fixed-width pattern.
     */
    private String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return this.img;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraiseNumber() {
        return this.praiseNumber;
    }

    public void setSelfPraise(int selfPraise) {
        this.selfPraise = selfPraise;
    }

    public int getSelfPraise() {
        return this.selfPraise;
    }


    public void setReplyToImUserId(String replyToImUserId) {
        this.replyToImUserId = replyToImUserId;
    }

    public String getReplyToImUserId() {
        return this.replyToImUserId;
    }

    public void setReplyToImUserName(String replyToImUserName) {
        this.replyToImUserName = replyToImUserName;
    }

    public String getReplyToImUserName() {
        return this.replyToImUserName;
    }

    public void setImUserId(int imUserId) {
        this.imUserId = imUserId;
    }

    public int getImUserId() {
        return this.imUserId;
    }

    public void setImHeadImg(String imHeadImg) {
        this.imHeadImg = imHeadImg;
    }

    public String getImHeadImg() {
        return this.imHeadImg;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getImUserName() {
        return this.imUserName;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getDeleteStatus() {
        return this.deleteStatus;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCommentNumber() {
        return this.commentNumber;
    }


    /**
     * Declared after its accessors, which reach it all the same; it reads 0 when never set.
     */
    private int deleteStatus;

    public void setSecondComments(String secondComments) {
        this.secondComments = secondComments;
    }

    public String getSecondComments() {
        return secondComments;
    }
}
