/*
 * Adds an open or closed flag to GroupEntity, set at construction and changed through setExpand;
 * header, footer and rows pass unchanged to GroupEntity.
 */
package com.elvatra.yychat.widget.stickyheaderlayout.entity;

import java.util.ArrayList;

/**
 * A section that can be opened and closed.
 */
public class ExpandableGroupEntity extends GroupEntity {
    private boolean isExpand;

    public ExpandableGroupEntity(String header, String footer, boolean isExpand, ArrayList<ChildEntity> children) {
        super(header, footer, children);
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
