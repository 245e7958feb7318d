package com.fenletix.client.android.analytics.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenletix.client.android.analytics.GSAnalyticsConstant;
import com.fenletix.client.android.analytics.GSAnalyticsLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的对象数据库：一个 bean 类一张表（表名为类名），字段即列，_id 为自增主键
 */
public class GSAnalyticsDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    // 同名数据库共用一个实例
    private static final Map<String, GSAnalyticsDb> DB_MAP = new HashMap<>();

    private final SQLiteOpenHelper helper;
    private final boolean debug;

    private GSAnalyticsDb(Context context, String dbName, boolean debug, int version, final DbUpdateListener listener) {
        this.debug = debug;
        this.helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // 表在首次使用时创建
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    public static synchronized GSAnalyticsDb create(Context context, String dbName, boolean debug, int version, DbUpdateListener listener) {
        GSAnalyticsDb db = DB_MAP.get(dbName);
        if (db == null) {
            db = new GSAnalyticsDb(context, dbName, debug, version, listener);
            DB_MAP.put(dbName, db);
        }
        return db;
    }

    /**
     * 表已有 GSAnalyticsConstant.MAX_DATABASE_NUMBER 行时，先删去最早的行再添加
     */
    public void save(Object entity) {
        SQLiteDatabase db = getDb(entity.getClass());
        String table = tableName(entity.getClass());
        long over = DatabaseUtils.queryNumEntries(db, table) - GSAnalyticsConstant.MAX_DATABASE_NUMBER + 1;
        if (over > 0) {
            db.delete(table, "_id IN (SELECT _id FROM " + table + " ORDER BY _id LIMIT ?)", new String[]{String.valueOf(over)});
        }
        db.insertOrThrow(table, null, toValues(entity));
    }

    public void update(Object entity, String where) {
        getDb(entity.getClass()).update(tableName(entity.getClass()), toValues(entity), where, null);
    }

    public void delete(Object entity) {
        deleteById(entity.getClass(), getId(entity));
    }

    public void deleteById(Class<?> clazz, Object id) {
        getDb(clazz).delete(tableName(clazz), "_id=?", new String[]{String.valueOf(id)});
    }

    public void deleteByWhere(Class<?> clazz, String where, String... args) {
        getDb(clazz).delete(tableName(clazz), where, args.length == 0 ? null : args);
    }

    public <T> T findById(Object id, Class<T> clazz) {
        List<T> list = query(clazz, "SELECT * FROM " + tableName(clazz) + " WHERE _id=?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where, String... args) {
        return query(clazz, "SELECT * FROM " + tableName(clazz) + " WHERE " + where + " ORDER BY _id", args);
    }

    public <T> List<T> findAllByLimit(Class<T> clazz, int offset, int length) {
        return query(clazz, "SELECT * FROM " + tableName(clazz) + " ORDER BY _id LIMIT ? OFFSET ?",
                String.valueOf(length), String.valueOf(offset));
    }

    public int getRowCount(Class<?> clazz) {
        return (int) DatabaseUtils.queryNumEntries(getDb(clazz), tableName(clazz));
    }

    public void dropTable(Class<?> clazz) {
        helper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + tableName(clazz));
    }

    public void alterTable(Class<?> clazz, String columnDef) {
        getDb(clazz).execSQL("ALTER TABLE " + tableName(clazz) + " ADD COLUMN " + columnDef);
    }

    private <T> List<T> query(Class<T> clazz, String sql, String... args) {
        if (debug) {
            GSAnalyticsLogger.logAll(sql);
        }
        List<T> list = new ArrayList<>();
        Cursor cursor = getDb(clazz).rawQuery(sql, args.length == 0 ? null : args);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 打开数据库，并按 bean 的字段建表（已存在则跳过）
     */
    private SQLiteDatabase getDb(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        boolean first = true;
        for (Field field : fields(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName());
            if ("_id".equals(field.getName())) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else if (isNumber(field.getType())) {
                sql.append(" INTEGER");
            } else {
                sql.append(" TEXT");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        // 父类字段在前（表的列）
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                own.add(field);
            }
            list.addAll(0, own);
        }
        return list;
    }

    private static boolean isNumber(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    private static Object getId(Object entity) {
        try {
            for (Field field : fields(entity.getClass())) {
                if ("_id".equals(field.getName())) {
                    return field.get(entity);
                }
            }
            throw new NoSuchFieldException("_id");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(entity.getClass())) {
                if ("_id".equals(field.getName())) {
                    continue;
                }
                Object value = field.get(entity);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static <T> T fromCursor(Class<T> clazz, Cursor cursor) {
        try {
            T entity = clazz.newInstance();
            for (Field field : fields(clazz)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
