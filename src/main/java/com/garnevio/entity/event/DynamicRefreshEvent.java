/*
 * An immutable carrier of four ints (isPraise, praise, commentNum and position), all set once by
 * the constructor and read through getters. Nothing here checks ranges, so a negative position or
 * count passes through unchanged.
 */
package com.garnevio.entity.event;

public class DynamicRefreshEvent {

    private int isPraise;
    private int praise;
    private int commentNum;
    private int position;

    public DynamicRefreshEvent(int isPraise, int praise, int commentNum, int position) {
        this.isPraise = isPraise;
        this.praise = praise;
        this.commentNum = commentNum;
        this.position = position;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraise() {
        return praise;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPosition() {
        return position;
    }
}
