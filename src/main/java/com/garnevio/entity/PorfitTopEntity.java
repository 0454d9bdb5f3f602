/*
 * Wraps a single type string with a getter and a setter.
 */
package com.garnevio.entity;

public class PorfitTopEntity {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
