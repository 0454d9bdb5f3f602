package com.garnevio.observer;

import com.garnevio.entity.channel.LiveManageEntity;

/**
 * Keeps the ObserverListeners and tells them of a change.
 */
public interface SubjectListener {
    void add(ObserverListener observerListener);

    void notifyObserver(LiveManageEntity liveManageEntity);

    void remove(ObserverListener observerListener);
}
