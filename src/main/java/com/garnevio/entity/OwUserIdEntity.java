/*
 * Wraps a single int, owUserId, which reads 0 until set.
 */
package com.garnevio.entity;

public class OwUserIdEntity {
    private int owUserId;

    public int getOwUserId() {
        return owUserId;
    }

    public void setOwUserId(int owUserId) {
        this.owUserId = owUserId;
    }
}
