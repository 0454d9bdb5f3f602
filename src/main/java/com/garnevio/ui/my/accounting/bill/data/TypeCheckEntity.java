/*
 * Holds the state of one selectable item: a display name, a checked flag, and paired text colours
 * and backgrounds for the unchecked and checked states, plus a free string tag. The constructor
 * sets all fields at once, and each can be changed later through its setter. Nothing here reacts
 * to a change, so code that draws the item must itself pick the colour and background that match
 * isCheck.
 */
package com.garnevio.ui.my.accounting.bill.data;

public class TypeCheckEntity {
    private String name;  //显示的名字
    private boolean isCheck;  //是否选中
    private String normal_color;  //未选中时字体颜色
    private String check_color;  //选中时字体颜色
    /**
     * Backgrounds are kept as int values while the text colours are kept as strings, and the class
     * never converts between the two.
     */
    private int normal_bg;  //未选中时背景
    private int check_bg;  //选中时背景
    /**
     * No rule is kept on tag: it may be null, and several items may share the same value.
     */
    private String tag;

    public TypeCheckEntity(String name, boolean isCheck, String normal_color, String check_color, int normal_bg, int check_bg, String tag) {
        this.name = name;
        this.isCheck = isCheck;
        this.normal_color = normal_color;
        this.check_color = check_color;
        this.normal_bg = normal_bg;
        this.check_bg = check_bg;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Only the flag changes here; both colour pairs and both backgrounds stay stored side by side,
     * so toggling needs no other update.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getNormal_color() {
        return normal_color;
    }

    public void setNormal_color(String normal_color) {
        this.normal_color = normal_color;
    }

    public String getCheck_color() {
        return check_color;
    }

    public void setCheck_color(String check_color) {
        this.check_color = check_color;
    }

    public int getNormal_bg() {
        return normal_bg;
    }

    public void setNormal_bg(int normal_bg) {
        this.normal_bg = normal_bg;
    }

    public int getCheck_bg() {
        return check_bg;
    }

    public void setCheck_bg(int check_bg) {
        this.check_bg = check_bg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
