package com.garnevio.ui.newtask.mytask;

/**
 * One tab of a task list: its title and the "type" its page loads.
 */
public class TagBean {
    private String title;
    private String tag;

    public TagBean(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
