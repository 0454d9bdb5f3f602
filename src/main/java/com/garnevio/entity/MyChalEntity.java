package com.garnevio.entity;

public class MyChalEntity {

    private String id;
    private String name;
    private String number;
    private String roleType;
    private boolean check;
    private String type;
    private String imghead;
    private String img;
    private int pos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getRoleType() {
        return roleType;
    }

    public boolean isCheck() {
        return check;
    }

    public String getType() {
        return type;
    }

    public String getImghead() {
        return imghead;
    }

    public String getImg() {
        return img;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
