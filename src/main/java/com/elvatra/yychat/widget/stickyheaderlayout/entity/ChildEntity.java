package com.elvatra.yychat.widget.stickyheaderlayout.entity;

/**
 * A row of a grouped list: its text, the item it stands for and whether it is selected.
 */
public class ChildEntity {
    private String child;
    private Object itemData;
    private boolean select;

    public ChildEntity(String child) {
        this.child = child;
    }

    public String getChild() {
        return child;
    }

    public Object getItemData() {
        return itemData;
    }

    public void setItemData(Object itemData) {
        this.itemData = itemData;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
