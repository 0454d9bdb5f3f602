/*
 * Supplies one tab to the tab layout through CustomTabEntity. The tab title is the name field, and
 * both icon getters return 0, so tabs show text with no icon; id is only carried along.
 */
package com.garnevio.entity.channel;

import com.flyco.tablayout.listener.CustomTabEntity;

public class NobleTypeEntity implements CustomTabEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTabTitle() {
        return name;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
