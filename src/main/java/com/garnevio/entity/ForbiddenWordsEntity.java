/*
 * Pairs a user id with an isJy string, both read-only through getters.
 */
package com.garnevio.entity;

public class ForbiddenWordsEntity {

    private String userId;
    private String isJy;

    public String getUserId() {
        return userId;
    }

    public String getIsJy() {
        return isJy;
    }
}
