/*
 * Pairs an SQL text with its positional arguments, kept in the order added.
 */
package com.elvatra.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL语句与其绑定参数
 */
public class SqlInfo {
    private String sql;
    private final List<Object> bindArgs = new ArrayList<>();

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void addBindArgs(List<Object> args) {
        bindArgs.addAll(args);
    }

    public Object[] getBindArgs() {
        // A fresh array on each call, which execSQL binds with each value's own type.
        return bindArgs.toArray();
    }

    /** the arguments as text, for queries */
    public String[] getBindArgsAsStrings() {
        String[] strings = new String[bindArgs.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = bindArgs.get(i);
            // Nulls stay null and other values become their String.valueOf text, e.g. 18 becomes
            // "18".
            strings[i] = arg == null ? null : String.valueOf(arg);
        }
        return strings;
    }
}
