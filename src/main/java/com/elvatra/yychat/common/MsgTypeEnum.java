/*
 * Maps each chat message kind to an integer code, which Jackson writes through value(), and maps
 * codes back through getMsgTypeEnum. The codes are not contiguous: 0 to 23, then 42, 100, 104, 106
 * and 401.
 */
package com.elvatra.yychat.common;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MsgTypeEnum {
    MessageText(0),
    MessageImage(1),
    MessageVideo(2),
    MessageLocation(3),
    MessageRecord(4),
    MessageCallVideo(5),
    MessageCallRecord(6),
    MessageRedPacket(7),
    MessageRedPacketReceive(8),
    MessageCart(9),
    MessageTime(10),
    MessageGoldPacket(11),
    MessageGoldPacketReceive(12),
    MessageTransferAccounts(13),
    MessageTransferAccountsReceive(14),
    MessageCollection(15),
    MessageRetract(16),
    MessageCallGroupVideo(17),
    MessageElse(18), // 图片和视频开启的转发标识
    MessageFile(19),//文件
    MESSAGEFILEDOWNLOAD(20), //文件下载
    MessageReply(21),//回复
    MessageAT(22),        // @
    MessageTextC(23),
    MessageCommand(42),        // cmd消息
    GroupS(100),	//关于接龙公共消息类型
    InToGroup(104),   //群邀请
    MessageGroupBroadcast(106), // 群广播
    MessageGroupBroadcastSTop(401), // 群广播结束

    ;

    /**
     * This fixed code is what gets serialized and stored, so changing a constant's number breaks
     * data that was already saved or sent.
     */
    private int type;

    private MsgTypeEnum(int type) {
        this.type = type;
    }

    @JsonValue
    public int value() {
        return type;
    }

    /**
     * Scans every constant in order. An unknown code such as 50 falls back to MessageText rather
     * than returning null.
     */
    public static MsgTypeEnum getMsgTypeEnum(int type){
        for(MsgTypeEnum msgTypeEnum : MsgTypeEnum.values()){
            if (msgTypeEnum.value() == type){
                return msgTypeEnum;
            }
        }
        return MessageText;
    }
}
