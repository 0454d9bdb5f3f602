/*
 * Despite its name, holds no list or strings: just an int position and an int type, both fixed at
 * construction.
 */
package com.garnevio.entity.event;

public class ImageStringList {

    private int position;
    private int type;

    public ImageStringList(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
