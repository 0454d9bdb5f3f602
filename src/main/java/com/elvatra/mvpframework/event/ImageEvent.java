/*
 * Immutable event that carries the index of the image now shown.
 */
package com.elvatra.mvpframework.event;

/**
 * 图片浏览到第几张
 */
public class ImageEvent {
    private final int position;

    public ImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
