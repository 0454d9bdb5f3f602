/*
 * Carries a search string and an int type. The one-argument constructor leaves type at 0, and only
 * type has a getter.
 */
package com.garnevio.entity.event;

public class EventSearchEntity {

    private String search;
    private int type;

    public EventSearchEntity(String search) {
        this.search = search;
    }

    public EventSearchEntity(String search, int type) {
        this.search = search;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
