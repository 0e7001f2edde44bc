// Stand-in for the Realm Java library (native, cannot run on the JVM): an in-memory store with only the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Objects live in memory, one store per configuration name, shared by all instances of that name. A write
 * transaction snapshots the store so cancelTransaction restores it. Managed objects are the stored instances
 * themselves; copyFromRealm gives detached copies.
 */
public final class Realm implements Closeable {
    static final Map<Object, Store> MANAGED = Collections.synchronizedMap(new IdentityHashMap<Object, Store>());
    static final Store DEAD = new Store();
    private static final Map<String, Store> STORES = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext != null) return;
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c = getDefaultConfiguration();
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store s = STORES.get(configuration.getRealmFileName());
        if (s == null) STORES.put(configuration.getRealmFileName(), s = new Store());
        return new Realm(configuration, s);
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        Store s = STORES.remove(configuration.getRealmFileName());
        if (s != null) s.kill();
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (isInTransaction()) cancelTransaction();
        closed = true;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkWrite() {
        checkOpen();
        if (store.writer != this) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    public void beginTransaction() {
        checkOpen();
        synchronized (store) {
            if (store.writer == this) throw new IllegalStateException("The Realm is already in a write transaction.");
            while (store.writer != null) {
                try {
                    store.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(e);
                }
            }
            store.writer = this;
            store.snapshot();
        }
    }

    public void commitTransaction() {
        checkWrite();
        synchronized (store) {
            store.saved = null;
            store.savedValues = null;
            store.writer = null;
            store.notifyAll();
        }
    }

    public void cancelTransaction() {
        checkWrite();
        synchronized (store) {
            store.rollback();
            store.writer = null;
            store.notifyAll();
        }
    }

    public boolean isInTransaction() {
        return !closed && store.writer == this;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /** Runs later on this thread's looper (at once if it has none), in its own instance, then reports. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        final boolean[] cancelled = {false};
        final Runnable work = () -> {
            if (cancelled[0]) return;
            Realm bg = getInstance(configuration);
            try {
                bg.executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError != null) onError.onError(e);
                return;
            } finally {
                bg.close();
            }
            if (onSuccess != null) onSuccess.onSuccess();
        };
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
        if (handler != null) handler.post(work);
        else work.run();
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                cancelled[0] = true;
                if (handler != null) handler.removeCallbacks(work);
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public boolean isEmpty() {
        checkOpen();
        for (List<Object> t : store.tables.values()) if (!t.isEmpty()) return false;
        return true;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        if (Store.pk(clazz) != null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return store.add(Store.create(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        Field pk = Store.pk(clazz);
        if (pk == null) throw new IllegalStateException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        if (store.find(clazz, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = Store.create(clazz);
        Store.set(pk, object, primaryKeyValue);
        return store.add(object);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        return store.managed(object, false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return store.managed(object, true, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel o : objects) copyToRealmOrUpdate(o);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        checkWrite();
        List<E> out = new ArrayList<>();
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (E o : objects) out.add(store.managed(o, update, seen));
        return out;
    }

    public <E extends RealmModel> E copyFromRealm(E managedObject) {
        checkOpen();
        if (!RealmObject.isManaged(managedObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return Store.detach(managedObject, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> out = new ArrayList<>();
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (E o : realmObjects) {
            if (!RealmObject.isManaged(o)) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            out.add(Store.detach(o, seen));
        }
        return out;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.remove(new ArrayList<>(store.table(clazz)));
    }

    public void deleteAll() {
        checkWrite();
        for (List<Object> t : store.tables.values()) {
            for (Object o : t) MANAGED.put(o, DEAD);
            t.clear();
        }
        store.version++;
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = inputStream.read(buf)) > 0; ) out.write(buf, 0, n);
        createAllFromJson(clazz, out.toString("UTF-8"));
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, String json) {
        try {
            createAllFromJson(clazz, new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    public <E extends RealmModel> void createAllFromJson(Class<E> clazz, JSONArray json) {
        checkWrite();
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                store.managed(Store.fromJson(clazz, json.getJSONObject(i)), false, seen);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map JSON", e);
        }
    }

    /** The objects of one Realm file. */
    static final class Store {
        private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        Realm writer;
        Map<Class<?>, List<Object>> saved;
        IdentityHashMap<Object, Object[]> savedValues;
        int version;

        List<Object> table(Class<?> c) {
            List<Object> t = tables.get(c);
            if (t == null) tables.put(c, t = new ArrayList<>());
            return t;
        }

        void requireWrite() {
            if (writer == null) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }

        <E> E add(E o) {
            table(o.getClass()).add(o);
            MANAGED.put(o, this);
            return o;
        }

        Object find(Class<?> c, Object key) {
            Field pk = pk(c);
            for (Object o : table(c)) {
                if (RealmQuery.same(get(pk, o), key)) return o;
            }
            return null;
        }

        /** Deletes the objects and drops links to them from other stored objects. */
        void remove(Collection<Object> objects) {
            IdentityHashMap<Object, Boolean> gone = new IdentityHashMap<>();
            for (Object o : objects) {
                if (MANAGED.get(o) != this) continue;
                gone.put(o, Boolean.TRUE);
                MANAGED.put(o, DEAD);
            }
            if (gone.isEmpty()) return;
            version++;
            for (List<Object> t : tables.values()) {
                for (Iterator<Object> it = t.iterator(); it.hasNext(); ) {
                    Object o = it.next();
                    if (gone.containsKey(o)) {
                        it.remove();
                        continue;
                    }
                    for (Field f : fields(o.getClass())) {
                        Object v = get(f, o);
                        if (v != null && gone.containsKey(v)) set(f, o, null);
                        else if (v instanceof RealmList) {
                            for (Iterator<?> li = ((RealmList<?>) v).iterator(); li.hasNext(); ) {
                                if (gone.containsKey(li.next())) li.remove();
                            }
                        }
                    }
                }
            }
        }

        void kill() {
            for (List<Object> t : tables.values()) for (Object o : t) MANAGED.put(o, DEAD);
            tables.clear();
            version++;
        }

        void snapshot() {
            saved = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                saved.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (Object o : e.getValue()) {
                    List<Field> fs = fields(o.getClass());
                    Object[] v = new Object[fs.size() * 2];
                    for (int i = 0; i < fs.size(); i++) {
                        v[i] = get(fs.get(i), o);
                        if (v[i] instanceof RealmList) v[fs.size() + i] = new ArrayList<>((RealmList<?>) v[i]);
                    }
                    savedValues.put(o, v);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void rollback() {
            if (saved == null) return;
            for (List<Object> t : tables.values()) {
                for (Object o : t) if (!savedValues.containsKey(o)) MANAGED.remove(o);
            }
            for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
                Object o = e.getKey();
                Object[] v = e.getValue();
                List<Field> fs = fields(o.getClass());
                for (int i = 0; i < fs.size(); i++) {
                    if (v[i] instanceof RealmList) {
                        ((RealmList<Object>) v[i]).clear();
                        ((RealmList<Object>) v[i]).addAll((List<Object>) v[fs.size() + i]);
                    }
                    set(fs.get(i), o, v[i]);
                }
                MANAGED.put(o, this);
            }
            tables.clear();
            tables.putAll(saved);
            saved = null;
            savedValues = null;
            version++;
        }

        @SuppressWarnings("unchecked")
        <E> E managed(E src, boolean update, IdentityHashMap<Object, Object> seen) {
            if (src == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            Store owner = MANAGED.get(src);
            if (owner == this) return src;
            if (owner == DEAD) throw new IllegalArgumentException("Only valid managed objects can be copied.");
            Object done = seen.get(src);
            if (done != null) return (E) done;
            Field pk = pk(src.getClass());
            E dst = pk == null ? null : (E) find(src.getClass(), get(pk, src));
            if (dst != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + get(pk, src));
            boolean fresh = dst == null;
            if (fresh) dst = (E) create(src.getClass());
            seen.put(src, dst);
            for (Field f : fields(src.getClass())) {
                Object v = get(f, src);
                if (v instanceof RealmModel) v = managed(v, update, seen);
                else if (v instanceof RealmList) {
                    RealmList<Object> l = new RealmList<>();
                    for (Object x : (RealmList<?>) v) l.add(x instanceof RealmModel ? managed(x, update, seen) : x);
                    v = l;
                }
                set(f, dst, v);
            }
            if (fresh) add(dst);
            return dst;
        }

        @SuppressWarnings("unchecked")
        static <E> E detach(E src, IdentityHashMap<Object, Object> seen) {
            Object done = seen.get(src);
            if (done != null) return (E) done;
            E dst = (E) create(src.getClass());
            seen.put(src, dst);
            for (Field f : fields(src.getClass())) {
                Object v = get(f, src);
                if (v instanceof RealmModel) v = detach(v, seen);
                else if (v instanceof RealmList) {
                    RealmList<Object> l = new RealmList<>();
                    for (Object x : (RealmList<?>) v) l.add(x instanceof RealmModel ? detach(x, seen) : x);
                    v = l;
                }
                set(f, dst, v);
            }
            return dst;
        }

        static <E> E fromJson(Class<E> c, JSONObject json) throws JSONException {
            E o = create(c);
            for (Field f : fields(c)) {
                if (!json.has(f.getName())) continue;
                Object v = json.get(f.getName());
                Class<?> t = f.getType();
                if (v == JSONObject.NULL) v = null;
                else if (RealmList.class.isAssignableFrom(t)) {
                    Class<?> item = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                    JSONArray a = (JSONArray) v;
                    RealmList<Object> l = new RealmList<>();
                    for (int i = 0; i < a.length(); i++) l.add(RealmModel.class.isAssignableFrom(item) ? fromJson(item, a.getJSONObject(i)) : value(item, a.get(i)));
                    v = l;
                } else if (RealmModel.class.isAssignableFrom(t)) v = fromJson(t, (JSONObject) v);
                else v = value(t, v);
                set(f, o, v);
            }
            return o;
        }

        private static Object value(Class<?> t, Object v) {
            String s = String.valueOf(v);
            Number n = v instanceof Number ? (Number) v : null;
            if (t == String.class) return s;
            if (t == int.class || t == Integer.class) return n != null ? n.intValue() : Integer.parseInt(s);
            if (t == long.class || t == Long.class) return n != null ? n.longValue() : Long.parseLong(s);
            if (t == double.class || t == Double.class) return n != null ? n.doubleValue() : Double.parseDouble(s);
            if (t == float.class || t == Float.class) return n != null ? n.floatValue() : Float.parseFloat(s);
            if (t == short.class || t == Short.class) return n != null ? n.shortValue() : Short.parseShort(s);
            if (t == byte.class || t == Byte.class) return n != null ? n.byteValue() : Byte.parseByte(s);
            if (t == boolean.class || t == Boolean.class) return v instanceof Boolean ? v : Boolean.parseBoolean(s);
            if (t == Date.class) return new Date(n != null ? n.longValue() : Long.parseLong(s));
            return v;
        }

        static synchronized List<Field> fields(Class<?> c) {
            List<Field> l = FIELDS.get(c);
            if (l != null) return l;
            l = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    l.add(f);
                }
            }
            FIELDS.put(c, l);
            return l;
        }

        static Field field(Class<?> c, String name) {
            for (Field f : fields(c)) if (f.getName().equals(name)) return f;
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + c.getSimpleName() + "'.");
        }

        static Field pk(Class<?> c) {
            for (Field f : fields(c)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            return null;
        }

        static <E> E create(Class<E> c) {
            try {
                Constructor<E> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                return k.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not create an instance of " + c.getName(), e);
            }
        }

        static Object get(Field f, Object o) {
            try {
                return f.get(o);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Field f, Object o, Object v) {
            if (v == null && f.getType().isPrimitive()) return;
            try {
                f.set(o, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
