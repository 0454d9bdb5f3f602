/*
 * Reads an entity class's @Table and @Column annotations by reflection into a table name, optional
 * post-create SQL and an ordered map of columns, one of them the id. DbManagerImpl and Selector
 * use the map to build SQL and to move values between entity fields and cursor rows. Each
 * ColumnEntity does that conversion through its ColumnConverter. tableIsExist asks the open
 * database through the owning manager.
 */
package com.elvatra.db.table;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvatra.db.DbException;
import com.elvatra.db.DbManager;
import com.elvatra.db.annotation.Column;
import com.elvatra.db.annotation.Table;
import com.elvatra.db.converter.ColumnConverter;
import com.elvatra.db.converter.ColumnConverterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 实体类对应的数据表: its name and the @Column fields
 */
public final class TableEntity<T> {
    private final DbManager db;
    private final Class<T> entityType;
    private final String name;
    private final String onCreated;
    /**
     * Insertion order fixes the column order in CREATE TABLE, INSERT and row mapping.
     */
    private final LinkedHashMap<String, ColumnEntity> columns = new LinkedHashMap<>();
    private ColumnEntity id;

    public TableEntity(DbManager db, Class<T> entityType) throws DbException {
        this.db = db;
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(entityType.getName() + " has no @Table");
        }
        name = table.name();
        onCreated = table.onCreated();
        // Walks from the class up through its superclasses. A column name already taken, e.g. by a
        // subclass field, is skipped, and the last isId column met becomes the id.
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || columns.containsKey(column.name())) {
                    continue;
                }
                ColumnEntity entity = new ColumnEntity(column, field);
                columns.put(entity.name, entity);
                if (column.isId()) {
                    id = entity;
                }
            }
        }
        // getId must never be null for update, delete and find, so the class is refused.
        if (id == null) {
            throw new DbException(entityType.getName() + " has no id column");
        }
    }

    public String getName() {
        return name;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public ColumnEntity getId() {
        return id;
    }

    public Map<String, ColumnEntity> getColumnMap() {
        return columns;
    }

    public T createEntity() throws DbException {
        try {
            // Needs a no-argument constructor, which may be private; classes without one fail with
            // DbException.
            java.lang.reflect.Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public boolean tableIsExist() throws DbException {
        // Queried fresh on every call, so tables dropped or created since are seen.
        try (Cursor cursor = db.getDatabase().rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{name})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * 一列: the field, its name and converter
     */
    public static final class ColumnEntity {
        public final String name;
        public final boolean isId;
        public final boolean autoGen;
        private final Field field;
        private final ColumnConverter converter;
        /** an id the store doesn't make is read through its getter, which may make it (MsgEntity.getMsgId) */
        private Method idGetter;

        ColumnEntity(Column column, Field field) throws DbException {
            this.name = column.name();
            this.isId = column.isId();
            this.field = field;
            field.setAccessible(true);
            Class<?> type = field.getType();
            // Only an int or long id, boxed or not, is numbered by the database; an id of any
            // other type is stored as given even when autoGen is set.
            this.autoGen = isId && column.autoGen() && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
            converter = ColumnConverterFactory.getColumnConverter(type);
            if (isId && !autoGen) {
                try {
                    // Only a public getter named get plus the capitalised field name, e.g. getKey
                    // for key, is found; without one the field is read directly.
                    idGetter = field.getDeclaringClass().getMethod("get" + Character.toUpperCase(field.getName().charAt(0))
                            + field.getName().substring(1));
                    idGetter.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    idGetter = null;
                }
            }
            if (converter == null) {
                throw new DbException("no ColumnConverter for " + type.getName() + " (" + field + ")");
            }
        }

        public String getDbType() {
            return converter.getColumnDbType().name();
        }

        @SuppressWarnings("unchecked")
        public Object getDbValue(Object entity) throws DbException {
            try {
                // The raw value comes from the getter when one was found, else from the field, and
                // is then converted to its stored form.
                return converter.fieldValue2DbValue(idGetter != null ? idGetter.invoke(entity) : field.get(entity));
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }

        public void setValueFromCursor(Object entity, Cursor cursor, int index) throws DbException {
            Object value = converter.getFieldValue(cursor, index);
            // A NULL column leaves a primitive field at its current value, since null cannot be
            // assigned to it.
            if (value == null && field.getType().isPrimitive()) {
                return;
            }
            setValue(entity, value);
        }

        public void setAutoIdValue(Object entity, long rowId) throws DbException {
            Class<?> type = field.getType();
            // Rowids arrive as long, and an int field gets them narrowed (7L becomes Integer 7)
            // since Field.set refuses a Long for an int field.
            setValue(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }

        /** an auto id not yet given (0 or null) */
        public boolean isAutoIdUnset(Object entity) throws DbException {
            Object value = getDbValue(entity);
            // Compares the text form so that Integer 0 and Long 0 both count as unset.
            return value == null || TextUtils.equals("0", String.valueOf(value));
        }

        private void setValue(Object entity, Object value) throws DbException {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
