/*
 * Reads one field type from a cursor, gives its stored value and names its SQLite column type.
 */
package com.elvatra.db.converter;

import android.database.Cursor;

import com.elvatra.db.sqlite.ColumnDbType;

/**
 * 字段类型与数据库值之间的转换
 */
public interface ColumnConverter<T> {
    T getFieldValue(Cursor cursor, int index);

    Object fieldValue2DbValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
