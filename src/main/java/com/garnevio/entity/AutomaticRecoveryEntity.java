/*
 * A text paired with a selected flag, both changeable through setters. The no-argument constructor
 * leaves content null and selection false, while the two-argument one sets both, so an entry can
 * be created already selected.
 */
package com.garnevio.entity;

public class AutomaticRecoveryEntity {

    private String content;
    private boolean selection;

    public AutomaticRecoveryEntity() {
    }

    public AutomaticRecoveryEntity(String content, boolean selection) {
        this.content = content;
        this.selection = selection;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
