/*
 * A mutable holder of a name, a content string and an int id. Name and content have getters and
 * setters, while id has only a setter, so it can't be read back through this class.
 */
package com.garnevio.entity.event;

public class OfficalChannerEvent {

    private String name;
    private String content;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }
}
