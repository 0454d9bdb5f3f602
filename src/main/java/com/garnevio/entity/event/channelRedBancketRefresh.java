/*
 * Pairs one LiveMsgContentEntity message with an int position, both fixed at construction. It
 * keeps the very message object it is given, so later changes to that object show through
 * getmData.
 */
package com.garnevio.entity.event;

import com.garnevio.live.entity.LiveMsgContentEntity;

public class channelRedBancketRefresh {

    private LiveMsgContentEntity mData;
    private int position;

    public channelRedBancketRefresh(LiveMsgContentEntity mData, int position) {
        this.mData = mData;
        this.position = position;
    }

    public LiveMsgContentEntity getmData() {
        return mData;
    }

    public int getPosition() {
        return position;
    }
}
