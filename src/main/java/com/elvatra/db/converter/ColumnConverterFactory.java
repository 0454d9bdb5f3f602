/*
 * Keeps a static map from Java field types to converters, filled at class load with strings, byte
 * arrays and the numeric and boolean types. Each boxed and primitive pair shares one converter.
 * TableEntity asks it for each column's converter, and toDbValue turns query and update values
 * into stored form by the value's runtime class.
 */
package com.elvatra.db.converter;

import android.database.Cursor;

import com.elvatra.db.sqlite.ColumnDbType;

import java.util.HashMap;
import java.util.Map;

/**
 * 字段类型的转换器: String, numbers and booleans built in, other types registered
 */
public class ColumnConverterFactory {
    private static final Map<Class<?>, ColumnConverter> converters = new HashMap<>();

    static {
        ColumnConverter<String> text = simple(ColumnDbType.TEXT, Cursor::getString, v -> v);
        ColumnConverter<Integer> integer = simple(ColumnDbType.INTEGER, Cursor::getInt, v -> v);
        ColumnConverter<Long> longs = simple(ColumnDbType.INTEGER, Cursor::getLong, v -> v);
        ColumnConverter<Short> shorts = simple(ColumnDbType.INTEGER, Cursor::getShort, v -> v);
        ColumnConverter<Double> doubles = simple(ColumnDbType.REAL, Cursor::getDouble, v -> v);
        ColumnConverter<Float> floats = simple(ColumnDbType.REAL, Cursor::getFloat, v -> v);
        // Booleans are stored as 1 or 0; on read only 1 is true, so a stored 2 reads as false.
        ColumnConverter<Boolean> booleans = simple(ColumnDbType.INTEGER, (c, i) -> c.getInt(i) == 1, v -> v ? 1 : 0);
        ColumnConverter<byte[]> blob = simple(ColumnDbType.BLOB, Cursor::getBlob, v -> v);
        converters.put(String.class, text);
        converters.put(int.class, integer);
        converters.put(Integer.class, integer);
        converters.put(long.class, longs);
        converters.put(Long.class, longs);
        converters.put(short.class, shorts);
        converters.put(Short.class, shorts);
        converters.put(double.class, doubles);
        converters.put(Double.class, doubles);
        converters.put(float.class, floats);
        converters.put(Float.class, floats);
        converters.put(boolean.class, booleans);
        converters.put(Boolean.class, booleans);
        converters.put(byte[].class, blob);
    }

    /**
     * Replaces any converter already held for the type. A type needs one before a TableEntity with
     * such a field is built, or that build fails.
     */
    public static void registerColumnConverter(Class<?> columnType, ColumnConverter converter) {
        converters.put(columnType, converter);
    }

    /**
     * @return null for a type without converter
     */
    public static ColumnConverter getColumnConverter(Class<?> columnType) {
        return converters.get(columnType);
    }

    /**
     * A value as the database stores it (booleans as 0/1, registered types converted).
     */
    @SuppressWarnings("unchecked")
    public static Object toDbValue(Object value) {
        if (value == null) {
            return null;
        }
        // Runtime classes are always boxed, so Boolean true maps to 1; a value of an unregistered
        // type goes through unchanged.
        ColumnConverter converter = converters.get(value.getClass());
        return converter == null ? value : converter.fieldValue2DbValue(value);
    }

    interface Reader<T> {
        T read(Cursor cursor, int index);
    }

    interface Writer<T> {
        Object write(T value);
    }

    private static <T> ColumnConverter<T> simple(ColumnDbType type, Reader<T> reader, Writer<T> writer) {
        return new ColumnConverter<T>() {
            @Override
            public T getFieldValue(Cursor cursor, int index) {
                // SQL NULL reads as null, so reader functions never see a null column; null field
                // values likewise store NULL without calling the writer.
                return cursor.isNull(index) ? null : reader.read(cursor, index);
            }

            @Override
            public Object fieldValue2DbValue(T fieldValue) {
                return fieldValue == null ? null : writer.write(fieldValue);
            }

            @Override
            public ColumnDbType getColumnDbType() {
                return type;
            }
        };
    }
}
