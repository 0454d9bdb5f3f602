/*
 * Event carrying a tag and a source. Only the tag can be read back, while the source can only be
 * set.
 */
package com.garnevio.ui.newlive.data;

public class LiveEventBusEntity {

    private String tag;
    private String from;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
