/*
 * Groups large emoji under one tab's name and url, with the tab's emoji in a list the caller can
 * fill or replace.
 */
package com.renvaren.emoji.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组大表情 (one tab)
 */
public class BigEmojiGroupEntity {
    private String name;
    private String url;
    /**
     * Starts as an empty list, so getList returns null only after setList is given null.
     */
    private List<BigEmojiEntity> list = new ArrayList<>();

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

    public List<BigEmojiEntity> getList() {
        return list;
    }

    public void setList(List<BigEmojiEntity> list) {
        this.list = list;
    }
}
