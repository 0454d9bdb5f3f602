package com.garnevio.observer;

import com.garnevio.entity.channel.LiveManageEntity;

/**
 * Told when the room the user is in changes.
 */
public interface ObserverListener {
    void observerUpData(LiveManageEntity liveManageEntity);
}
