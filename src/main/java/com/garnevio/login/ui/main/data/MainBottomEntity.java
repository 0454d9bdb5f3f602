/*
 * Holds one labelled entry with a selected and an unselected icon, each kept both as an int and as
 * a Drawable, plus a tag string; its only logic is the null handling in getTag.
 */
package com.garnevio.login.ui.main.data;

import android.graphics.drawable.Drawable;

public class MainBottomEntity {
	private String name;
	private int sel_icon;
	private int unsel_icon;
	private Drawable unsel_drwable;
	private Drawable sel_drwable;

	private String tag;

	/**
	 * The argument order differs from the field order: the selected drawable comes before the
	 * unselected one.
	 */
	public MainBottomEntity(String name, int sel_icon, int unsel_icon, Drawable sel_drwable, Drawable unsel_drwable,String tag) {
		this.name = name;
		this.sel_icon = sel_icon;
		this.unsel_icon = unsel_icon;
		this.sel_drwable = sel_drwable;
		this.unsel_drwable = unsel_drwable;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getTag() {
		// A null tag, whether from the constructor or setTag, is reported as "", so callers
		// comparing tags need no null check.
		if (tag==null){
			return  "";
		}else {
			return tag;
		}

	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
