/*
 * Builds the CREATE TABLE IF NOT EXISTS statement for an entity table, one quoted column per
 * @Column in map order.
 */
package com.elvatra.db.sqlite;

import com.elvatra.db.table.TableEntity;

/**
 * 建表语句
 */
public class SqlInfoBuilder {
    public static SqlInfo buildCreateTableSqlInfo(TableEntity<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getName()).append("\" (");
        boolean first = true;
        for (TableEntity.ColumnEntity column : table.getColumnMap().values()) {
            sql.append(first ? "" : ", ").append('"').append(column.name).append("\" ");
            // An auto id must be INTEGER PRIMARY KEY AUTOINCREMENT; a plain String id becomes TEXT
            // PRIMARY KEY.
            if (column.autoGen) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(column.getDbType()).append(column.isId ? " PRIMARY KEY" : "");
            }
            first = false;
        }
        return new SqlInfo(sql.append(')').toString());
    }
}
