/*
 * Describes one gift send for RewardLayout: the sender's uid, name and head image, the gift's id,
 * name and image, how long the card stays, and how many gifts the send carries. As sends arrive,
 * MyGiftAdapter writes the combo state into giftCount and latestRefreshTime. compareTo sorts
 * events by that time, and clone gives generateBean a shallow copy.
 */
package com.garnevio.live.gift;

import androidx.annotation.NonNull;

import com.zhangyf.gift.bean.GiftIdentify;

public class ReceiveGiftBean implements GiftIdentify, Cloneable {

    public ReceiveGiftBean(){}


    /**
     * Leaves giftSendSize at its default of 1.
     */
    public ReceiveGiftBean(String uId,String name,String head,String id,String giftName,String url,long stay){
        this.uid = uId;
        this.giftId = id;
        this.name = name;
        this.giftName = giftName;
        this.giftImage = url;
        this.giftStayTime = stay;
        this.headImage = head;
    }

    public ReceiveGiftBean(String uId,String name,String head,String id,String giftName,String url,long stay, int sendGiftSize){
        this.uid = uId;
        this.giftId = id;
        this.name = name;
        this.giftName = giftName;
        this.giftImage = url;
        this.giftStayTime = stay;
        this.headImage = head;
        this.giftSendSize = sendGiftSize;
    }



    /**
     * userId is the numeric id exposed through GiftIdentify, while uid is the string sender id
     * that checkUnique compares.
     */
    private int userId;
    private String uid;
    /**
     * Defaults to 1, so events built with the shorter constructor count as one gift per send.
     */
    private int giftSendSize = 1;
    private long giftStayTime;
    private String giftId;
    private String headImage;
    public String name;
    public String giftImage;
    public String giftName;

    public String getUid() {
        return uid;
    }

    //记录连击次数
    private int giftCount;
    //用于连击的时间差计算
    private long latestRefreshTime;
    //索引
    private int currentIndex;

    public int getTheGiftCount() {
        return giftCount;
    }

    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    public int getTheCurrentIndex() {
        return currentIndex;
    }

    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    @Override
    public int compareTo(@NonNull GiftIdentify another) {
        // Ascending by latest refresh time: a bean refreshed at 1000 ms sorts before one refreshed
        // at 2000 ms.
        return Long.compare(getTheLatestRefreshTime(), another.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field, so the combo count and refresh time carry over, and
        // String fields are shared.
        return super.clone();
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * No numeric gift id is stored: this getter returns 0 and the setter ignores its argument, and
     * checkUnique matches on the string giftId instead.
     */
    @Override
    public int getTheGiftId() {return 0;}

    @Override
    public void setTheGiftId(int giftId) {}

    public String getHeadImage() {
        return headImage;
    }

    @Override
    public int getTheUserId() {
        return userId;
    }

    @Override
    public void setTheUserId(int userId) {
        this.userId = userId;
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
}
