/*
 * Declares the database operations: raw SQL execution, saving, updating, deleting and finding
 * annotated entities by id or through a Selector, plus dropping every table. DaoConfig gathers
 * where and under what name and version the file is opened, and who is told once it is open. Its
 * setters return the config itself so they chain.
 */
package com.elvatra.db;

import android.database.sqlite.SQLiteDatabase;

import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.db.table.TableEntity;

import java.io.File;

/**
 * 数据库操作. Tables come from the entities' @Table/@Column and are created on first use.
 */
public interface DbManager {

    SQLiteDatabase getDatabase();

    void dropDb() throws DbException;

    <T> TableEntity<T> getTable(Class<T> entityType) throws DbException;

    void execNonQuery(SqlInfo sqlInfo) throws DbException;

    void save(Object entity) throws DbException;

    /** insert, or replace the row with the same id */
    void saveOrUpdate(Object entity) throws DbException;

    /** 按id更新所有列 */
    void update(Object entity) throws DbException;

    int update(Class<?> entityType, WhereBuilder where, KeyValue... nameValuePairs) throws DbException;

    void delete(Object entity) throws DbException;

    int delete(Class<?> entityType, WhereBuilder where) throws DbException;

    void deleteById(Class<?> entityType, Object idValue) throws DbException;

    <T> T findById(Class<T> entityType, Object idValue) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    /** 打开数据库后 */
    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    /**
     * 数据库配置
     */
    class DaoConfig {
        /**
         * Directory of the database file; when null, the name alone is used as the path.
         */
        private File dbDir;
        private String dbName = "elvatra.db";
        /**
         * DbManagerImpl empties a database whose stored version differs from this one, unless the
         * file is new and still at version 0.
         */
        private int dbVersion = 1;
        /**
         * Called with the manager at the end of each open; may be null.
         */
        private DbOpenListener dbOpenListener;

        public File getDbDir() {
            return dbDir;
        }

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }
    }
}
