/*
 * Read-only pair of an id string and a head image string.
 */
package com.garnevio.entity;

public class VirtualLoverContactEntity {

    private String id;
    private String headImg;

    public String getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }
}
