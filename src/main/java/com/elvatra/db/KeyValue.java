/*
 * Pairs a column name with the value to write into it.
 */
package com.elvatra.db;

/**
 * 列名与值
 */
public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
