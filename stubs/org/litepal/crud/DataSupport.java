// Stand-in for the LitePal library (not served by any registry): only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of stored entities. Each subclass is a table named after the class (lower case) with an
 * "id" key and one column per simple non-static field (numbers, boolean, char, String).
 */
public class DataSupport {
    private long baseObjId;
    private static final Set<Class<?>> CREATED = new HashSet<>();
    private static SQLiteDatabase createdIn;

    public synchronized boolean save() {
        try {
            SQLiteDatabase db = table(getClass());
            ContentValues cv = new ContentValues();
            for (Field f : fields(getClass())) put(cv, f.getName().toLowerCase(), f.get(this));
            String t = tableName(getClass());
            if (baseObjId > 0 && db.update(t, cv, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
            long id = db.insert(t, null, cv);
            if (id > 0) baseObjId = id;
            return id > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> l = query(modelClass, "1");
        return l.isEmpty() ? null : l.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** conditions: an optional WHERE clause with ? placeholders, then its arguments. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? java.util.Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return table(modelClass).delete(tableName(modelClass), where, args);
    }

    /** The column's largest value, read as columnType; an empty table gives 0 (null for text). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        Cursor cur = table(modelClass).rawQuery("SELECT MAX(" + columnName + ") FROM " + tableName(modelClass), null);
        try {
            return cur.moveToFirst() ? (T) read(cur, 0, columnType) : null;
        } finally {
            cur.close();
        }
    }

    private static synchronized <T> List<T> query(Class<T> c, String limit) {
        List<T> out = new ArrayList<>();
        Cursor cur = table(c).query(tableName(c), null, null, null, null, null, "id", limit);
        try {
            List<Field> fs = fields(c);
            while (cur.moveToNext()) {
                T o = c.getDeclaredConstructor().newInstance();
                ((DataSupport) o).baseObjId = cur.getLong(cur.getColumnIndex("id"));
                for (Field f : fs) {
                    int i = cur.getColumnIndex(f.getName().toLowerCase());
                    if (i >= 0 && !cur.isNull(i)) f.set(o, read(cur, i, f.getType()));
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cur.close();
        }
        return out;
    }

    private static String tableName(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    /** Creates the table on first use and adds columns for fields that are new since. */
    private static SQLiteDatabase table(Class<?> c) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (CREATED) {
            if (db != createdIn) {
                CREATED.clear();
                createdIn = db;
            }
            if (CREATED.add(c)) {
                String t = tableName(c);
                db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
                Set<String> have = new HashSet<>();
                Cursor cur = db.rawQuery("PRAGMA table_info(" + t + ")", null);
                while (cur.moveToNext()) have.add(cur.getString(cur.getColumnIndex("name")).toLowerCase());
                cur.close();
                for (Field f : fields(c)) {
                    String n = f.getName().toLowerCase();
                    if (have.add(n)) db.execSQL("ALTER TABLE " + t + " ADD COLUMN " + n + " " + sqlType(f.getType()));
                }
            }
        }
        return db;
    }

    private static void put(ContentValues cv, String k, Object v) {
        if (v == null) cv.putNull(k);
        else if (v instanceof Boolean) cv.put(k, (Boolean) v ? 1 : 0);
        else if (v instanceof Character || v instanceof String) cv.put(k, v.toString());
        else if (v instanceof Float || v instanceof Double) cv.put(k, ((Number) v).doubleValue());
        else cv.put(k, ((Number) v).longValue());
    }

    private static Object read(Cursor cur, int i, Class<?> t) {
        if (t == String.class) return cur.getString(i);
        if (t == char.class || t == Character.class) return cur.getString(i).isEmpty() ? '\0' : cur.getString(i).charAt(0);
        if (t == boolean.class || t == Boolean.class) return cur.getLong(i) != 0;
        if (t == int.class || t == Integer.class) return cur.getInt(i);
        if (t == long.class || t == Long.class) return cur.getLong(i);
        if (t == short.class || t == Short.class) return cur.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) cur.getInt(i);
        if (t == float.class || t == Float.class) return cur.getFloat(i);
        return cur.getDouble(i);
    }
}
