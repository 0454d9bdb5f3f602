package com.garnevio.ui.newtask.membermanager;

/**
 * A member's task row; open when its detail is expanded.
 */
public class MemberTaskBean {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
