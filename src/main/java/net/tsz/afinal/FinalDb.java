package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps beans in one SQLite database, a table per class: each non-static field of the class and
 * its superclasses of a plain type (String, numbers, boolean, char) is a column of the field's
 * name; @Transient and transient fields and fields of other types are not stored. The @Id field
 * (or one named "id" or "_id") is the primary key. Booleans are stored as 1 and 0. A table is
 * made when first used, and columns for fields added later are added to it. The where and order
 * texts that callers pass are SQL as they give it.
 */
public class FinalDb {

    private static final String DB_NAME = "afinal.db";
    private static final int DB_VERSION = 1;

    private static FinalDb instance;

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<>();

    private FinalDb(Context context) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                // Tables are made on first use by each bean class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized FinalDb create(Context context) {
        if (instance == null) {
            instance = new FinalDb(context);
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        TableInfo table = table(entity.getClass());
        ContentValues values = table.values(entity, true);
        long rowId = db.insert(table.name, null, values);
        if (rowId != -1 && table.id != null && table.isAutoId(entity)) {
            table.setAutoId(entity, rowId);
        }
    }

    /** Writes the entity's columns into the rows that where selects (all rows for null). */
    public synchronized void update(Object entity, String where) {
        TableInfo table = table(entity.getClass());
        db.update(table.name, table.values(entity, false), where, null);
    }

    public synchronized void deleteAll(Class<?> clazz) {
        db.delete(table(clazz).name, null, null);
    }

    public synchronized void deleteByWhere(Class<?> clazz, String where) {
        db.delete(table(clazz).name, where, null);
    }

    /** Deletes the rows whose column key holds value. */
    public synchronized void deleteByWhere(Class<?> clazz, String key, String value) {
        db.delete(table(clazz).name, key + "=?", new String[]{value});
    }

    public synchronized <T> List<T> findAll(Class<T> clazz) {
        return findAll(clazz, null);
    }

    /** All rows in the given order (an ORDER BY text, which may end in a LIMIT). */
    public synchronized <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, null, null, orderBy);
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, where, null, null);
    }

    /**
     * The first row whose column key holds value and, where key2 is not empty, whose column key2
     * holds value2; null where none does.
     */
    public synchronized <T> T findByWhere(Class<T> clazz, String key, String value, String key2, String value2) {
        List<T> found;
        if (TextUtils.isEmpty(key2)) {
            found = query(clazz, key + "=?", new String[]{value}, null);
        } else {
            found = query(clazz, key + "=? AND " + key2 + "=?", new String[]{value, value2}, null);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized void creatTable(Class<?> clazz) {
        table(clazz);
    }

    public synchronized boolean isTableExist(Class<?> clazz) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tableName(clazz)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(Class<T> clazz, String where, String[] args, String orderBy) {
        TableInfo table = table(clazz);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(table.name, null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(table.read(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    /** The table of the class, made or given its missing columns on first use. */
    private TableInfo table(Class<?> clazz) {
        TableInfo table = new TableInfo(clazz);
        if (checkedTables.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
            boolean first = true;
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
                if (column.getValue() == table.id) {
                    sql.append(table.isNumericId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(')');
            db.execSQL(sql.toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table.name + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                if (!existing.contains(column.getKey())) {
                    db.execSQL("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + column.getKey() + "\" "
                            + sqlType(column.getValue().getType()));
                }
            }
        }
        return table;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static boolean isStorable(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Double.class
                || type == Float.class || type == Character.class;
    }

    /** The stored fields of one class by column name, and its key field. */
    private static final class TableInfo {
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<>();
        Field id;

        TableInfo(Class<?> clazz) {
            name = tableName(clazz);
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class) || !isStorable(field.getType())
                            || columns.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(field.getName(), field);
                    if (field.isAnnotationPresent(Id.class)) {
                        id = field;
                    }
                }
            }
            if (id == null) {
                id = columns.containsKey("id") ? columns.get("id") : columns.get("_id");
            }
        }

        boolean isNumericId() {
            Class<?> type = id.getType();
            return type == int.class || type == Integer.class || type == long.class || type == Long.class;
        }

        /** Whether the entity's numeric key is unset, for the database to assign. */
        boolean isAutoId(Object entity) {
            if (!isNumericId()) {
                return false;
            }
            try {
                Object value = id.get(entity);
                return value == null || ((Number) value).longValue() == 0;
            } catch (IllegalAccessException e) {
                return false;
            }
        }

        void setAutoId(Object entity, long rowId) {
            try {
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            } catch (IllegalAccessException ignored) {
            }
        }

        ContentValues values(Object entity, boolean forInsert) {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Field field = column.getValue();
                if (field == id && (forInsert ? isAutoId(entity) : isNumericId())) {
                    continue;
                }
                Object value;
                try {
                    value = field.get(entity);
                } catch (IllegalAccessException e) {
                    continue;
                }
                String key = column.getKey();
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(key, (Long) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else {
                    values.put(key, value.toString());
                }
            }
            return values;
        }

        <T> T read(Class<T> clazz, Cursor cursor) {
            T entity;
            try {
                java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("FinalDb needs a no-argument constructor in " + clazz.getName(), e);
            }
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> type = field.getType();
                try {
                    if (type == String.class) {
                        field.set(entity, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(entity, cursor.getShort(index));
                    } else if (type == byte.class || type == Byte.class) {
                        field.set(entity, (byte) cursor.getInt(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(entity, cursor.getFloat(index));
                    } else if (type == char.class || type == Character.class) {
                        String text = cursor.getString(index);
                        if (!TextUtils.isEmpty(text)) {
                            field.set(entity, text.charAt(0));
                        }
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
            return entity;
        }
    }
}
