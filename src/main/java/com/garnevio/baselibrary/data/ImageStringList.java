package com.garnevio.baselibrary.data;

/**
 * Event of an image list: type 1 add, 2 delete, otherwise show the image at position.
 */
public class ImageStringList {

    private final int position;
    private final int type;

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
