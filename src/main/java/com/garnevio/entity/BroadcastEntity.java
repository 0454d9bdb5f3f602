/*
 * Pairs a checked flag with an int type; the constructor sets both, and setters can change them
 * later.
 */
package com.garnevio.entity;

/**
 * 分类表
 */

public class BroadcastEntity {

    private boolean isChecked;
    private int isType;

    /**
     * There is no no-argument constructor, so both values must be given at creation.
     */
    public BroadcastEntity(boolean isChecked,int isType){
        this.isChecked = isChecked;
        this.isType = isType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }
}
