/*
 * Holds a gift's id, name, image, type number string and float money, plus type, check, pUserName
 * and num. Those four are the writable fields, so code can set per-use values on an existing gift.
 */
package com.garnevio.entity.channel;

public class GiftEntity {

    private String img;
    private String typeNum;
    /**
     * money is a float, so an amount like 0.1 is stored approximately, and summing many such
     * values can drift from the exact decimal total.
     */
    private float money;
    private String name;
    private int type;
    private boolean check;
    private int id;
    /**
     * The accessors are getpUserName and setpUserName, with a lowercase p after get and set.
     */
    private String pUserName;
    private int num;

    public String getImg() {
        return img;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public float getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getpUserName() {
        return pUserName;
    }

    public void setpUserName(String pUserName) {
        this.pUserName = pUserName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
