/*
 * Opens one SQLite file per absolute path and maps annotated entity classes onto its tables. Each
 * write resolves the class to a cached TableEntity, creating the table on demand. It then builds
 * SQL with ? placeholders from the entity's columns and runs it through execUpdateDelete or
 * execSQL. Reads go through Selector, which calls back into execQuery. Runtime failures from the
 * Android database layer come out as DbException. Writes create missing tables, while delete and
 * find return nothing for a table not yet made.
 */
package com.elvatra.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.elvatra.db.sqlite.SqlInfo;
import com.elvatra.db.sqlite.SqlInfoBuilder;
import com.elvatra.db.sqlite.WhereBuilder;
import com.elvatra.db.table.TableEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于SQLite的DbManager, one per database file. Every value goes into the SQL as a bound parameter.
 * A database of another version than the config's is emptied on open.
 */
public final class DbManagerImpl implements DbManager {
    /**
     * Open managers keyed by the database file's absolute path; guarded by getInstance's class
     * lock.
     */
    private static final Map<String, DbManagerImpl> INSTANCES = new HashMap<>();
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();

    private DbManagerImpl(DaoConfig config) throws DbException {
        File dir = config.getDbDir();
        if (dir != null) {
            dir.mkdirs();
        }
        File file = dir == null ? new File(config.getDbName()) : new File(dir, config.getDbName());
        try {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        // SQLite starts a new file at user version 0, so only an existing file of another version
        // loses its tables. For example, stored 1 and config 2 drops all tables and sets version
        // 2, and the tables are recreated lazily.
        int oldVersion = database.getVersion();
        if (oldVersion != config.getDbVersion()) {
            if (oldVersion != 0) {
                dropDb();
            }
            database.setVersion(config.getDbVersion());
        }
        // The listener runs before getInstance caches this manager.
        if (config.getDbOpenListener() != null) {
            config.getDbOpenListener().onDbOpened(this);
        }
    }

    public static synchronized DbManager getInstance(DaoConfig config) throws DbException {
        String key = new File(config.getDbDir(), config.getDbName()).getAbsolutePath();
        DbManagerImpl db = INSTANCES.get(key);
        // A cached manager whose database was closed is replaced by a newly opened one. An open
        // one is returned as is, and this config's version and listener are ignored.
        if (db == null || !db.database.isOpen()) {
            db = new DbManagerImpl(config);
            INSTANCES.put(key, db);
        }
        return db;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void dropDb() throws DbException {
        List<String> names = new ArrayList<>();
        // Names are collected first so the cursor is closed before any DROP runs; internal sqlite_
        // tables and android_metadata are kept.
        try (Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        for (String name : names) {
            execNonQuery(new SqlInfo("DROP TABLE IF EXISTS \"" + name + "\""));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        // One TableEntity per class, built by reflection once and reused; synchronized so two
        // threads don't both build one into the shared map.
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            table = new TableEntity<>(this, entityType);
            tables.put(entityType, table);
        }
        return table;
    }

    /** the table of the entity, created (with its onCreated SQL) if missing */
    private <T> TableEntity<T> table(Class<T> entityType) throws DbException {
        TableEntity<T> table = getTable(entityType);
        // Existence is checked against sqlite_master on each call, so tables dropped by dropDb are
        // made again here.
        if (!table.tableIsExist()) {
            execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
            if (!TextUtils.isEmpty(table.getOnCreated())) {
                execNonQuery(new SqlInfo(table.getOnCreated()));
            }
        }
        return table;
    }

    @Override
    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Package-private for Selector, which must close the returned cursor; arguments are bound as
     * strings.
     */
    Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrings());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private int execUpdateDelete(String sql, List<Object> args) throws DbException {
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            // Placeholders are 1-based. Float and Double bind as REAL and other Numbers as long
            // (Integer 5 becomes 5L). byte[] binds as a blob, null as NULL, and anything else as
            // its String.valueOf text.
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i + 1, (byte[]) arg);
                } else if (arg instanceof Double || arg instanceof Float) {
                    statement.bindDouble(i + 1, ((Number) arg).doubleValue());
                } else if (arg instanceof Number) {
                    statement.bindLong(i + 1, ((Number) arg).longValue());
                } else {
                    statement.bindString(i + 1, String.valueOf(arg));
                }
            }
            return statement.executeUpdateDelete();
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void insert(Object entity, String verb) throws DbException {
        // Each element is inserted in its own transaction; an empty list does nothing.
        if (entity instanceof List) {
            // a list saves each of its entities
            for (Object one : (List<?>) entity) {
                insert(one, verb);
            }
            return;
        }
        TableEntity<?> table = table(entity.getClass());
        TableEntity.ColumnEntity id = table.getId();
        // An auto id still 0 or null is left out of the column list so SQLite numbers the row.
        boolean autoId = id.autoGen && id.isAutoIdUnset(entity);
        List<String> names = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (TableEntity.ColumnEntity column : table.getColumnMap().values()) {
            if (column == id && autoId) {
                continue;
            }
            names.add("\"" + column.name + "\"");
            args.add(column.getDbValue(entity));
        }
        String marks = TextUtils.join(",", java.util.Collections.nCopies(names.size(), "?"));
        // The insert and the last_insert_rowid read run in one transaction so the id read back
        // belongs to this insert. For example, a new row numbered 7 sets the entity's id field to
        // 7.
        database.beginTransaction();
        try {
            execUpdateDelete(verb + " INTO \"" + table.getName() + "\" (" + TextUtils.join(",", names) + ") VALUES (" + marks + ")", args);
            if (autoId) {
                try (Cursor cursor = database.rawQuery("SELECT last_insert_rowid()", null)) {
                    if (cursor.moveToFirst()) {
                        id.setAutoIdValue(entity, cursor.getLong(0));
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, ending the transaction rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public void save(Object entity) throws DbException {
        insert(entity, "INSERT");
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        // With an id set, a row holding the same key is replaced; an unset auto id always yields a
        // new row.
        insert(entity, "INSERT OR REPLACE");
    }

    @Override
    public void update(Object entity) throws DbException {
        // Every non-id column is written, matched on the id's stored value; an entity whose only
        // column is the id changes nothing.
        TableEntity<?> table = table(entity.getClass());
        List<KeyValue> values = new ArrayList<>();
        for (TableEntity.ColumnEntity column : table.getColumnMap().values()) {
            if (!column.isId) {
                values.add(new KeyValue(column.name, column.getDbValue(entity)));
            }
        }
        update(entity.getClass(), WhereBuilder.b(table.getId().name, "=", table.getId().getDbValue(entity)),
                values.toArray(new KeyValue[0]));
    }

    @Override
    public int update(Class<?> entityType, WhereBuilder where, KeyValue... nameValuePairs) throws DbException {
        TableEntity<?> table = table(entityType);
        List<String> sets = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (KeyValue keyValue : nameValuePairs) {
            sets.add("\"" + keyValue.key + "\"=?");
            // Values go through toDbValue, so a Boolean becomes 1 or 0 before binding.
            args.add(com.elvatra.db.converter.ColumnConverterFactory.toDbValue(keyValue.value));
        }
        // With no pairs, no SQL runs and 0 rows are reported.
        if (sets.isEmpty()) {
            return 0;
        }
        String sql = "UPDATE \"" + table.getName() + "\" SET " + TextUtils.join(",", sets);
        // A null or empty condition updates every row of the table.
        if (where != null && !TextUtils.isEmpty(where.getSql())) {
            sql += " WHERE " + where.getSql();
            args.addAll(where.getArgs());
        }
        return execUpdateDelete(sql, args);
    }

    @Override
    public void delete(Object entity) throws DbException {
        // The id is read in stored form, through its getter when it has one.
        TableEntity<?> table = getTable(entity.getClass());
        deleteById(entity.getClass(), table.getId().getDbValue(entity));
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableEntity<?> table = getTable(entityType);
        // A missing table means nothing to delete; it is not created here.
        if (!table.tableIsExist()) {
            return 0;
        }
        String sql = "DELETE FROM \"" + table.getName() + "\"";
        List<Object> args = new ArrayList<>();
        // A null or empty condition deletes every row.
        if (where != null && !TextUtils.isEmpty(where.getSql())) {
            sql += " WHERE " + where.getSql();
            args.addAll(where.getArgs());
        }
        return execUpdateDelete(sql, args);
    }

    @Override
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        delete(entityType, WhereBuilder.b(getTable(entityType).getId().name, "=", idValue));
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        // A null id matches via IS NULL; no row, or no table yet, gives null.
        return selector(entityType).where(getTable(entityType).getId().name, "=", idValue).findFirst();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, getTable(entityType));
    }
}
