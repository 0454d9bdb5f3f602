package com.elvatra.yychat.utils;

import java.io.Serializable;

/**
 * Posted on EventBus by InToLiveUtils when the home screen's live bar must change room or
 * close it; HomeFragment switches on the tag.
 */
public class ChildToMainEventBus implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
