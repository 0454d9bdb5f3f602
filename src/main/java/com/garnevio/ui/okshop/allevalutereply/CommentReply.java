/*
 * Request body for a reply, holding parentId and content. The three-argument constructor also sets
 * replyId, which the two-argument constructor leaves null.
 */
package com.garnevio.ui.okshop.allevalutereply;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // sent as the request body: written from its fields
public class CommentReply {
    private String replyId;
    private String content;
    private String parentId;
    public CommentReply(String parentId, String content) {
        this.parentId = parentId;
        this.content = content;
    }

    public CommentReply(String parentId, String replyId, String content) {
        this.parentId = parentId;
        this.replyId = replyId;
        this.content = content;
    }

}
