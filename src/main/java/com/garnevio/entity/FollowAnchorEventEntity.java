/*
 * Carries one int position, required by the only constructor and replaceable through the setter,
 * so each instance starts with a value the caller chooses.
 */
package com.garnevio.entity;

public class FollowAnchorEventEntity {
    private int cancleFollowposition;

    public FollowAnchorEventEntity(int cancleFollowposition) {
        this.cancleFollowposition = cancleFollowposition;
    }

    public int getCancleFollowposition() {
        return cancleFollowposition;
    }

    public void setCancleFollowposition(int cancleFollowposition) {
        this.cancleFollowposition = cancleFollowposition;
    }
}
