/*
 * Holds one innerDesc string with a getter only; it is null until filled from outside.
 */
package com.garnevio.login.ui.onKeyLogin.bean;

public class OneKeyAuthBean {
    private String innerDesc;

    public String getInnerDesc() {
        return innerDesc;
    }

}
