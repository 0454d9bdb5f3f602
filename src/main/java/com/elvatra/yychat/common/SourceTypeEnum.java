/*
 * Codes for a message's source or purpose, which Jackson serializes as the int from value().
 */
package com.elvatra.yychat.common;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SourceTypeEnum {
    YYMessageSourceTypeC2C(0), // C2C
    YYMessageSourceTypeC2G(1), //C2G
    YYMessageSourceTypeValidate(2),//校验消息
    YYMessageSourceTypeAgree(3),//同意添加好友
    YYMessageSourceTypeDelete(4),//删除消息
    YYMessageSourceTypeSys(5),//系统消息
    SAYHI(6),//打招呼
	;
    private int sourceType;

    private SourceTypeEnum(int sourceType) {
        this.sourceType = sourceType;
    }

    @JsonValue
    public int value() {
        return sourceType;
    }

    /**
     * Resolves a source code by scanning the constants. Any code outside 0 to 6 falls back to
     * YYMessageSourceTypeSys (5), never to null.
     */
    public static SourceTypeEnum getMsgTypeEnum(int type){
        for(SourceTypeEnum sourceTypeEnum : SourceTypeEnum.values()){
            if (sourceTypeEnum.value() == type){
                return sourceTypeEnum;
            }
        }
        return YYMessageSourceTypeSys;
    }
}
