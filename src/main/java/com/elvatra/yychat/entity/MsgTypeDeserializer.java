/*
 * Turns a JSON number into a MsgTypeEnum for MsgEntity.type by reading the current token as an int
 * and looking it up.
 */
package com.elvatra.yychat.entity;

import com.elvatra.yychat.common.MsgTypeEnum;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class MsgTypeDeserializer extends JsonDeserializer {
    @Override
    public Object deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
        // getIntValue needs a numeric token, and the enum lookup decides what an unknown number
        // yields.
        return MsgTypeEnum.getMsgTypeEnum(parser.getIntValue());
    }
}
