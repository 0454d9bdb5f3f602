/*
 * Mutable pair of content and msg strings. Neither setter checks its input, so null is stored as
 * given.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;

public class MsgCollectionEntity implements Serializable {
    private String content;
    private String msg;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
