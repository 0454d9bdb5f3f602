/*
 * Pairs an int type with a list of ImProblemEntity held in lsit. The setter keeps the caller's own
 * list rather than a copy.
 */
package com.garnevio.entity;

import java.util.List;

public class OfficalListItem {
    private List<ImProblemEntity> lsit;
    private int type;

    public List<ImProblemEntity> getLsit() {
        return lsit;
    }

    public void setLsit(List<ImProblemEntity> lsit) {
        this.lsit = lsit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
