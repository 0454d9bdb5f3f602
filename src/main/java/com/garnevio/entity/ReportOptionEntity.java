/*
 * Holds a title, a selected flag, an input flag and a free-text other value. Only other has a
 * setter, so the remaining fields keep whatever was read into the object, or null and false if
 * nothing was.
 */
package com.garnevio.entity;

public class ReportOptionEntity {
    private String other;

    private boolean input;
    private String title;
    private boolean selected;

    public boolean isInput() {
        return input;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
