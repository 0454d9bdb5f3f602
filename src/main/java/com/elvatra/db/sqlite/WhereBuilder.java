/*
 * Builds a WHERE condition text with quoted column names and ? placeholders, collecting the bound
 * values alongside in the same order. Conditions join with AND or OR in the order added, and a
 * nested builder is wrapped in parentheses. For example, b("age", ">=", 18).and(b("x", "=",
 * 1).or("y", "=", 2)) gives "age" >= ? AND ("x" = ? OR "y" = ?) with args 18, 1, 2.
 */
package com.elvatra.db.sqlite;

import com.elvatra.db.converter.ColumnConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE条件: column, operator (=, <, >=, <>, !=, like, not like, ...) and a value bound as a parameter
 */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder and(WhereBuilder where) {
        return append("AND", where);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public WhereBuilder or(WhereBuilder where) {
        return append("OR", where);
    }

    public int getWhereItemSize() {
        // Reports only whether any condition exists, as 0 or 1, not how many.
        return sql.length() == 0 ? 0 : 1;
    }

    /** the condition, "" when empty */
    public String getSql() {
        return sql.toString();
    }

    public List<Object> getArgs() {
        return args;
    }

    private WhereBuilder append(String join, WhereBuilder where) {
        // An empty or null nested builder adds nothing, so no dangling AND/OR.
        if (where == null || where.sql.length() == 0) {
            return this;
        }
        if (sql.length() > 0) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        // The first condition gets no joiner, so and() on an empty builder works like b().
        if (sql.length() > 0 && join != null) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('"').append(columnName).append('"');
        String operator = op.trim();
        // A null value with = or IS becomes IS NULL, and with !=, <> or IS NOT becomes IS NOT
        // NULL, since comparing with a NULL placeholder matches no row. A null with any other
        // operator is still bound.
        if (value == null && ("=".equals(operator) || "is".equalsIgnoreCase(operator))) {
            sql.append(" IS NULL");
        } else if (value == null && ("!=".equals(operator) || "<>".equals(operator) || "is not".equalsIgnoreCase(operator))) {
            sql.append(" IS NOT NULL");
        } else {
            sql.append(' ').append(operator).append(" ?");
            args.add(ColumnConverterFactory.toDbValue(value));
        }
        return this;
    }
}
