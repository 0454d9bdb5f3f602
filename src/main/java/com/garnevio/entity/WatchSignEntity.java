/*
 * Bundles a gdhd int, fan and gift booleans and a list of GiftEntity items for one response, with
 * plain accessors.
 */
package com.garnevio.entity;

import com.garnevio.entity.channel.GiftEntity;

import java.util.List;

public class WatchSignEntity {

    private int gdhd;
    private boolean isFans;
    private boolean isGift;
    private List<GiftEntity> giftList;

    /**
     * The boolean accessors use is and set naming, so bean-based mappers see the properties gift
     * and fans.
     */
    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public int getGdhd() {
        return gdhd;
    }

    public void setGdhd(int gdhd) {
        this.gdhd = gdhd;
    }

    public List<GiftEntity> getGiftList() {
        return giftList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getGiftList;
     * null is accepted.
     */
    public void setGiftList(List<GiftEntity> giftList) {
        this.giftList = giftList;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

}
