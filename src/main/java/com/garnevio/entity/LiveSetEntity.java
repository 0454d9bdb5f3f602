/*
 * Holds a title, a remark and isOpen, all as Strings, so isOpen is text rather than a boolean.
 */
package com.garnevio.entity;

public class LiveSetEntity {

    private String title;
    private String remark;
    private String isOpen;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsOpen() {
        return isOpen;
    }
}
