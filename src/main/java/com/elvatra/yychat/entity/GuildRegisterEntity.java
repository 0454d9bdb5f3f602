/*
 * Read-only registration record: name, number, sex, phone and imgPath strings plus an int isRz.
 * Nothing here writes them, so they stay null or 0 until filled from outside.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GuildRegisterEntity implements Serializable {
    private String name;
    private String number;
    private String sex;
    private String phone;
    private int isRz;
    private String imgPath;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the raw int; this class attaches no meaning to its values.
     */
    public int getIsRz() {
        return isRz;
    }

    public String getImgPath() {
        return imgPath;
    }
}
