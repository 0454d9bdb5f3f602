/*
 * Record with read-only id, name, imghead, number, roleType, type and img strings, plus two
 * mutable fields, pos and check, that callers set after creation.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MyChalEntity implements Serializable {
    private String id;
    private String name;
    private String imghead;
    private String number;
    /**
     * pos starts at 0 and changes only through setPos.
     */
    private int pos;
    /**
     * check starts false; setCheck is the only way this class flips it.
     */
    private boolean check;
    private String roleType;
    private String type;
    /**
     * img and imghead are distinct fields, and nothing here links them.
     */
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImghead() {
        return imghead;
    }

    public String getNumber() {
        return number;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}
