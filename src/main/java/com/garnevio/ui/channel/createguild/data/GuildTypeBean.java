/*
 * Holds a guild type's id and name; no constructor or setter here sets them.
 */
package com.garnevio.ui.channel.createguild.data;

public class GuildTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
