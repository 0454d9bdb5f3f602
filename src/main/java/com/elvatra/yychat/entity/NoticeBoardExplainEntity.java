/*
 * Read-only pair of a name and a content string; nothing here writes either field.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class NoticeBoardExplainEntity implements Serializable {
    private String content;

    private String name;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
