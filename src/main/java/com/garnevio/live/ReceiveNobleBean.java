/*
 * Carries one arrival card for the gift library's GiftIdentify interface. Name, icon and uid are
 * final display data, and the other fields are the mutable state that the interface's getters and
 * setters expose: ids, count, send size, stay time, latest refresh time and current index.
 * compareTo orders cards by latest refresh time, oldest first. clone is Object's shallow copy, and
 * since every field is a primitive or a String, copies share no mutable state.
 */
package com.garnevio.live;

import androidx.annotation.NonNull;

import com.zhangyf.gift.bean.GiftIdentify;

/**
 * A noble entering the room, shown as a "欢迎 name" card with the noble's icon; cards of the same
 * user merge.
 */
public class ReceiveNobleBean implements GiftIdentify, Cloneable {

    private final String name;
    private final String icon;
    private final String uid;
    /**
     * userId is an int set through setTheUserId, separate from the String uid; nothing here keeps
     * the two in step.
     */
    private int userId;
    private int giftId;
    /**
     * Until the setters change them, giftSendSize starts at 1 and giftStayTime at 3000.
     */
    private int giftSendSize = 1;
    private long giftStayTime = 3000;
    private int giftCount;
    private long latestRefreshTime;
    private int currentIndex;

    public ReceiveNobleBean(String name, String icon, String uid) {
        this.name = name;
        this.icon = icon;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int compareTo(@NonNull GiftIdentify another) {
        // Long.compare gives the sign without the overflow that subtracting two longs and casting
        // to int could cause. For example, 2000 against 5000 returns -1, so the card refreshed
        // earlier sorts first.
        return Long.compare(getTheLatestRefreshTime(), another.getTheLatestRefreshTime());
    }

    @Override
    public int getTheGiftId() {
        return giftId;
    }

    @Override
    public void setTheGiftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
    }

    public int getTheGiftCount() {
        return giftCount;
    }

    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public int getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public void setTheSendGiftSize(int giftSendSize) {
        this.giftSendSize = giftSendSize;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    public int getTheCurrentIndex() {
        return currentIndex;
    }

    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
