/*
 * Holds one token string with a getter only; it is null until filled from outside.
 */
package com.garnevio.login.ui.onKeyLogin.bean;

public class OneKeyTokenBean {
    private String token;

    public String getToken() {
        return token;
    }

}
