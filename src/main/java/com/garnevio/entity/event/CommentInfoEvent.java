/*
 * Carries one int position, fixed at construction; the class has no other state or behavior.
 */
package com.garnevio.entity.event;

public class CommentInfoEvent {

    private int position;

    public CommentInfoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
