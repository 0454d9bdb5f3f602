/*
 * Write-only holder of an IM user id, a user id and an int status. It has setters and no getters,
 * so its values are read only by reflection, such as serialization.
 */
package com.garnevio.entity;

public class UserType {

    private String imUserId;
    private String userId;
    private int status;

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
