package com.garnevio.ui.newtask.membermanager.event;

/**
 * A tap on a member row's expander: the row and its state before the tap.
 */
public class MemberEventBean {
    private int position;
    private boolean open;

    public MemberEventBean(int position, boolean open) {
        this.position = position;
        this.open = open;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return open;
    }
}
