/*
 * An event payload pairing an int id with an expand flag, both mutable; a new instance starts with
 * id 0 and expand false.
 */
package com.elvatra.yychat.event;

import java.io.Serializable;

public class FriendHolderOnClick implements Serializable {
    private int id;
    private boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
