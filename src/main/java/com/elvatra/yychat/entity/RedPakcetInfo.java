/*
 * Read-only record of int failCode and type codes with logo, nickname, money and remark strings.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class RedPakcetInfo implements Serializable {
    private int failCode;
    private int type;
    private String logo;
    private String nickname;
    /**
     * money is text, unlike the double in RedPaacketMaxMoney, so comparing the two requires
     * parsing.
     */
    private String money;
    private String remark;

    public int getFailCode() {
        return failCode;
    }

    public int getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
