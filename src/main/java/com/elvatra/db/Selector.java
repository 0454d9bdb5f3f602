/*
 * Collects a condition, sort order and paging for one entity table, then builds a SELECT from them
 * and turns each cursor row into a new entity. Builder methods change this selector and return it,
 * so calls chain. findAll and findFirst can run repeatedly on the same state.
 */
package com.elvatra.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.db.table.TableEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询: where, order, limit and offset, then findAll or findFirst
 */
public final class Selector<T> {
    private final DbManagerImpl db;
    private final TableEntity<T> table;
    /**
     * Null until set; and/or create an empty one, which adds no joiner before its first condition.
     */
    private WhereBuilder where;
    private final List<String> orderBy = new ArrayList<>();
    /**
     * 0 or less means no LIMIT clause; offset counts only alongside a positive limit.
     */
    private int limit;
    private int offset;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    /**
     * Replaces any earlier condition, including ones added with and/or.
     */
    public Selector<T> where(String columnName, String op, Object value) {
        this.where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        where().and(columnName, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder where) {
        where().and(where);
        return this;
    }

    public Selector<T> or(String columnName, String op, Object value) {
        where().or(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        // Sort keys accumulate in call order: orderBy("a") then orderBy("b", true) gives ORDER BY
        // "a" ASC, "b" DESC.
        orderBy.add("\"" + columnName + "\"" + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private WhereBuilder where() {
        if (where == null) {
            where = WhereBuilder.b();
        }
        return where;
    }

    /**
     * @return the matching rows, empty when there are none or the table does not exist yet
     */
    public List<T> findAll() throws DbException {
        List<T> result = new ArrayList<>();
        if (!table.tableIsExist()) {
            return result;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getName()).append('"');
        SqlInfo info = new SqlInfo();
        if (where != null && !TextUtils.isEmpty(where.getSql())) {
            sql.append(" WHERE ").append(where.getSql());
            info.addBindArgs(where.getArgs());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(TextUtils.join(", ", orderBy));
        }
        if (limit > 0) {
            // For example, limit 10 with offset 20 gives LIMIT 10 OFFSET 20, which is rows 21 to
            // 30.
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        info.setSql(sql.toString());
        try (Cursor cursor = db.execQuery(info)) {
            while (cursor.moveToNext()) {
                T entity = table.createEntity();
                for (TableEntity.ColumnEntity column : table.getColumnMap().values()) {
                    // Columns are matched by name; a column absent from the row keeps the value
                    // the no-argument constructor gave.
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        column.setValueFromCursor(entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        return result;
    }

    /**
     * @return the first matching row, null when none
     */
    public T findFirst() throws DbException {
        int oldLimit = limit;
        // The limit is forced to 1 for the query and put back afterwards, so the selector keeps
        // its paging.
        limit = 1;
        List<T> list = findAll();
        limit = oldLimit;
        return list.isEmpty() ? null : list.get(0);
    }
}
