/*
 * Stores MsgTypeEnum in an SQLite INTEGER column as its numeric code and reads it back.
 * MessageText is used whenever the column is absent, null or holds an unknown code.
 */
package com.elvatra.yychat.common;

import android.database.Cursor;

import com.elvatra.db.converter.ColumnConverter;
import com.elvatra.db.sqlite.ColumnDbType;

public class MsgTypeEnumColumnConverter implements ColumnConverter<MsgTypeEnum> {

    @Override
    public MsgTypeEnum getFieldValue(Cursor cursor, int index) {
        // An index at or past the column count yields the default instead of letting the cursor
        // throw.
        if(cursor.getColumnCount() <= index){
            return MsgTypeEnum.MessageText;
        }
        return cursor.isNull(index) ? MsgTypeEnum.MessageText : MsgTypeEnum.getMsgTypeEnum(cursor.getInt(index));
    }

    @Override
    public Object fieldValue2DbValue(MsgTypeEnum fieldValue) {
        return fieldValue == null ? MsgTypeEnum.MessageText.value(): fieldValue.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
