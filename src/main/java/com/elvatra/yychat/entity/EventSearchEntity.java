/*
 * Wraps one search string that is fixed at construction and can be read but not changed.
 */
package com.elvatra.yychat.entity;

public class EventSearchEntity {

    private String search;

    public EventSearchEntity(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }

}
