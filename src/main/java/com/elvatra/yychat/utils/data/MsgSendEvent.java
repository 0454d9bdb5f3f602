package com.elvatra.yychat.utils.data;

import java.io.Serializable;

/**
 * Posted when the send status of a message changed (or the message was deleted); open chat
 * screens redraw their list.
 */
public class MsgSendEvent implements Serializable {
    private String msgId;

    public MsgSendEvent(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
