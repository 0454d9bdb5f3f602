/*
 * Wraps a MsgEntity so a call message can be posted to the local message record.
 */
package com.elvatra.yychat.event;

import com.elvatra.yychat.entity.MsgEntity;

/**
 * 回调消息告诉本地消息记录有通话消息
 */
public class CallRecord {
    private final MsgEntity msgEntity;

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }

    public CallRecord(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }
}
