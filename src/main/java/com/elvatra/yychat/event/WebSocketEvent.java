/*
 * A mutable holder for one content string, null until setContent is called.
 */
package com.elvatra.yychat.event;

import java.io.Serializable;

public class WebSocketEvent implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
