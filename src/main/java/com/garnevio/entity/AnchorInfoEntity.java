/*
 * Compact read-only record: level, image, name, id and an int fans count. fans reads 0 and the
 * strings null when unset.
 */
package com.garnevio.entity;

public class AnchorInfoEntity {

    private String level;
    private String img;
    private int fans;
    private String name;
    private String id;

    public String getLevel() {
        return level;
    }

    public String getImg() {
        return img;
    }

    public int getFans() {
        return fans;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
