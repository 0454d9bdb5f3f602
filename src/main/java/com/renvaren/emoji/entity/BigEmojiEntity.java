/*
 * Holds one large emoji as a name and a url string, each read and written through a getter and
 * setter pair.
 */
package com.renvaren.emoji.entity;

/**
 * 大表情
 */
public class BigEmojiEntity {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
