/*
 * Read-only trio of a mall user id, a parent name and an IM number, all strings with getters and
 * no setters.
 */
package com.garnevio.entity;

public class SuperiorUser {

    private String mallUserId;
    private String parentName;
    private String imNumber;

    public String getMallUserId() {
        return mallUserId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getImNumber() {
        return imNumber;
    }
}
