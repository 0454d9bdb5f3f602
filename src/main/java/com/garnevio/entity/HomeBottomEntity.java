/*
 * Describes one item of a bottom bar: a selected and an unselected icon given both as int values
 * and as Drawable objects, a display name and an int number. The six-argument constructor is the
 * only way to create one, and any value can later be replaced through its setter.
 */
package com.garnevio.entity;

import android.graphics.drawable.Drawable;

public class HomeBottomEntity {
    private int sel_icon;
    private int unsel_icon;
    private Drawable sel_drwable;
    private Drawable unsel_drwable;
    private String name;
    private int number;

    /**
     * The Drawable arguments are stored by reference, so a Drawable shared with another item or
     * view is the same object, not a copy.
     */
    public HomeBottomEntity(int sel_icon, int unsel_icon, Drawable sel_drwable, Drawable unsel_drwable, String name,int number) {
        this.sel_icon = sel_icon;
        this.unsel_icon = unsel_icon;
        this.sel_drwable = sel_drwable;
        this.unsel_drwable = unsel_drwable;
        this.name = name;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSel_icon() {
        return sel_icon;
    }

    public void setSel_icon(int sel_icon) {
        this.sel_icon = sel_icon;
    }

    public int getUnsel_icon() {
        return unsel_icon;
    }

    public void setUnsel_icon(int unsel_icon) {
        this.unsel_icon = unsel_icon;
    }

    public Drawable getSel_drwable() {
        return sel_drwable;
    }

    public void setSel_drwable(Drawable sel_drwable) {
        this.sel_drwable = sel_drwable;
    }

    public Drawable getUnsel_drwable() {
        return unsel_drwable;
    }

    public void setUnsel_drwable(Drawable unsel_drwable) {
        this.unsel_drwable = unsel_drwable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
