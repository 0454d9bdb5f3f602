/*
 * Plain holder of an id, a name, the double moeny and five more int fields, each behind a getter
 * and setter with no checks. Every int reads 0 until set, and name reads null.
 */
package com.garnevio.entity;

public class MxTimeEntity {

    /**
     * A double, so decimal amounts are stored as binary approximations: 0.1 + 0.2 gives
     * 0.30000000000000004. Exact totals need rounding or BigDecimal.
     */
    private double moeny;
    private int isChatRoom;
    private int feaze;
    /**
     * The snake_case names carry into the accessors, getPublic_chat and getPrivate_chat, so bean
     * introspection reports the properties as public_chat and private_chat.
     */
    private int public_chat;
    private int private_chat;
    private String name;
    private int id;
    private int mx;

    public double getMoeny() {
        return moeny;
    }

    public void setMoeny(double moeny) {
        this.moeny = moeny;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public void setIsChatRoom(int isChatRoom) {
        this.isChatRoom = isChatRoom;
    }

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
