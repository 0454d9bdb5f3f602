/*
 * A mutable holder of a phone string and a pwd string, each with a getter and setter. Both are
 * null until set.
 */
package com.garnevio.entity.event;

public class UserPhone {

    private String phone;
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
