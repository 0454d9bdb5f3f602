package com.velvotra.newteam.abount.data;

public class TeamMoneyEntity {
    private String img;

    private String createUserName;

    private String createTime;

    private String money;

    public String getImg() {
        return img;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }

}
