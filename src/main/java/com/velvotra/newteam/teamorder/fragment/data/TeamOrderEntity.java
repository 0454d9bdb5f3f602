package com.velvotra.newteam.teamorder.fragment.data;

public class TeamOrderEntity {
    private String imgPath;

    private String uname;

    private String orderNumber;

    private String createTime;

    private int level;

    private int status;

    private String money;

    private int type;

    public String getImgPath() {
        return imgPath;
    }

    public String getUname() {
        return uname;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

}
