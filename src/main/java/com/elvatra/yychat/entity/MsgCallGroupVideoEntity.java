/*
 * Mutable holder for a group video call: an int type, a msgId and a list of JoinEntity
 * participants. The outer setters store values and the list reference directly. getJoinList
 * returns that same list, so edits through it change this entity. Each JoinEntity carries an imId,
 * an int videoId, a head and a name, and all four are settable.
 */
package com.elvatra.yychat.entity;

import java.io.Serializable;
import java.util.List;

public class MsgCallGroupVideoEntity implements Serializable {
    private int type;
    private String msgId;
    /**
     * joinList is null until setJoinList stores a list.
     */
    private List<JoinEntity> joinList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public List<JoinEntity> getJoinList() {
        return joinList;
    }

    /**
     * One participant inside joinList. It must stay Serializable so that serializing the outer
     * entity can include the list.
     */
    public static class JoinEntity implements Serializable {
        private String imId;
        private int videoId;
        private String head;
        private String name;

        public String getImId() {
            return imId;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }

    public void setJoinList(List<JoinEntity> joinList) {
        this.joinList = joinList;
    }
}
