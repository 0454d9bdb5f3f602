// Replacement for the zhangyf gift-show library (not served): what RewardLayout needs to know of a gift.
package com.zhangyf.gift.bean;

public interface GiftIdentify extends Comparable<GiftIdentify> {
    int getTheGiftId();

    void setTheGiftId(int giftId);

    int getTheUserId();

    void setTheUserId(int userId);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int size);

    /** How long the gift stays shown, in ms. */
    long getTheGiftStay();

    void setTheGiftStay(long stay);

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);
}
