/*
 * Holds six values, a String name and five ints, read and written through plain getters and
 * setters with no checks or logic between them.
 */
package com.elvatra.yychat.entity;

public class MxTimeEntity {

    private int feaze;

    /**
     * The underscored fields keep their underscores in the accessor names, getPublic_chat and
     * getPrivate_chat.
     */
    private int public_chat;

    private int private_chat;

    private String name;

    /**
     * Every int field starts at 0, so a getter returning 0 does not show whether its setter was
     * ever called.
     */
    private int id;

    private int mx;

    public int getFeaze() {
        return feaze;
    }

    public void setFeaze(int feaze) {
        this.feaze = feaze;
    }

    public int getPublic_chat() {
        return public_chat;
    }

    public void setPublic_chat(int public_chat) {
        this.public_chat = public_chat;
    }

    public int getPrivate_chat() {
        return private_chat;
    }

    public void setPrivate_chat(int private_chat) {
        this.private_chat = private_chat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMx() {
        return mx;
    }

    public void setMx(int mx) {
        this.mx = mx;
    }
}
