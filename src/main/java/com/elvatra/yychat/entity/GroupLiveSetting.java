/*
 * Pairs an int type, fixed at construction, with a selection flag that setSelection can toggle
 * later. To change type, build a new instance.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class GroupLiveSetting implements Serializable {
    private int type;
    private boolean selection;

    public GroupLiveSetting(int type, boolean selection) {
        this.type = type;
        this.selection = selection;
    }

    public int getType() {
        return type;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
