package com.velvotra.allevalutereply.data;

public class CommentReply {
    public CommentReply(String arg0, String arg1) {
    }

    public CommentReply(String arg0, String arg1, String arg2) {
    }

}
