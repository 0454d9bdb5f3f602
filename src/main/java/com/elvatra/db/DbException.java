/*
 * Checked exception wrapping database failures, built from a message or a cause.
 */
package com.elvatra.db;

/**
 * 数据库操作失败
 */
public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
