/*
 * Pairs an int user id and a name with an iscliced flag, which is the only field with a setter and
 * is false by default.
 */
package com.garnevio.entity;

public class PuisneMemberEntity {

    private boolean iscliced;
    private int userId;
    private String name;

    public boolean isIscliced() {
        return iscliced;
    }

    public void setIscliced(boolean iscliced) {
        this.iscliced = iscliced;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
