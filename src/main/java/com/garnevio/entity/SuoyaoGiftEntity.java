/*
 * Read-only id, image, name and money strings, plus a check flag with a setter so a list can mark
 * entries. check starts false.
 */
package com.garnevio.entity;

public class SuoyaoGiftEntity {

    private boolean check;
    private String id;
    private String img;
    private String name;
    private String money;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }
}
