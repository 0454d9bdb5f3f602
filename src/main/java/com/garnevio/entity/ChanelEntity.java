/*
 * Read-only record of thirteen fields: name, number, type and typename, images, address, text and
 * status values. taskStatus and broadcast are ints while heat and number are strings, so heat
 * sorts as text unless parsed.
 */
package com.garnevio.entity;

public class ChanelEntity {

    private String imghead;
    private String number;
    private String reception;
    private String hint;
    private String type;
    private String name;
    private int taskStatus;
    /**
     * An int here, while ChanlInfoEntity.getBroadcast returns a String. Code that copies one into
     * the other must convert between them and handle null.
     */
    private int broadcast;
    private String typename;
    private String address;
    private String heat;
    private String content;
    private String img;

    public String getImghead() {
        return imghead;
    }

    public String getNumber() {
        return number;
    }

    public String getReception() {
        return reception;
    }

    public String getHint() {
        return hint;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public String getTypename() {
        return typename;
    }

    public String getAddress() {
        return address;
    }

    public String getHeat() {
        return heat;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
