/*
 * Event object carrying a single text value, set at construction and readable or replaceable
 * through its accessors.
 */
package com.garnevio.ui.newtask.taskhall;

public class ShowAllEvent {
    private  String  all_text;

    public ShowAllEvent(String all_text) {
        this.all_text = all_text;
    }

    public String getAll_text() {
        return all_text;
    }

    public void setAll_text(String all_text) {
        this.all_text = all_text;
    }
}
