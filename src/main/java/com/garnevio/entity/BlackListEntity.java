/*
 * Read-only entry with an int id, a logo and a nickname. Unset strings read null and id reads 0.
 */
package com.garnevio.entity;

public class BlackListEntity {
    private int id;

    private String logo;
    private String nickname;

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getId() {
        return id;
    }
}
