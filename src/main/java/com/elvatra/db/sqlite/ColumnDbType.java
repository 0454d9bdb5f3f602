/*
 * SQLite storage classes; the constant names are written into CREATE TABLE.
 */
package com.elvatra.db.sqlite;

/**
 * 列的存储类型
 */
public enum ColumnDbType {
    INTEGER, REAL, TEXT, BLOB
}
