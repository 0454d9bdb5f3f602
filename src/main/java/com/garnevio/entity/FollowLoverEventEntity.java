/*
 * Wraps a single tag string fixed by the constructor; no setter exists to change it later.
 */
package com.garnevio.entity;

public class FollowLoverEventEntity {

    private String tag;

    public FollowLoverEventEntity(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
