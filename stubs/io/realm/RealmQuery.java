// Stand-in for the Realm Java library (native, cannot run on the JVM): an in-memory store with only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** Conditions are ANDed; or() starts a new group, and an object matches when any group matches. */
public class RealmQuery<E> {
    private interface Cond {
        boolean test(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final List<List<Object[]>> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<Object[]>());
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    private static String text(Object v, Case c) {
        return v == null ? null : c == Case.INSENSITIVE ? v.toString().toLowerCase(Locale.ROOT) : v.toString();
    }

    private RealmQuery<E> add(String fieldName, Cond cond) {
        Field f = Realm.Store.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(new Object[]{f, cond});
        return this;
    }

    private static int cmp(Object v, double x) {
        return v instanceof Number ? Double.compare(((Number) v).doubleValue(), x) : v instanceof Date ? Double.compare(((Date) v).getTime(), x) : 0;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Object[]>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> Objects.equals(text(v, casing), text(value, casing)));
    }

    private RealmQuery<E> eq(String fieldName, final Object value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return eq(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> !Objects.equals(text(v, casing), text(value, casing)));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final Integer value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final Long value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final Boolean value) {
        return add(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, final Object[] values) {
        return add(fieldName, v -> {
            for (Object x : values) if (same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> v != null && value != null && text(v, casing).contains(text(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> v != null && value != null && text(v, casing).startsWith(text(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, v -> v != null && value != null && text(v, casing).endsWith(text(value, casing)));
    }

    public RealmQuery<E> greaterThan(String fieldName, final double value) {
        return add(fieldName, v -> v != null && cmp(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, final double value) {
        return add(fieldName, v -> v != null && cmp(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, final double value) {
        return add(fieldName, v -> v != null && cmp(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, final double value) {
        return add(fieldName, v -> v != null && cmp(v, value) <= 0);
    }

    public RealmQuery<E> between(String fieldName, final double from, final double to) {
        return add(fieldName, v -> v != null && cmp(v, from) >= 0 && cmp(v, to) <= 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort order) {
        Realm.Store.field(clazz, fieldName);
        sortField = fieldName;
        sortOrder = order;
        return this;
    }

    private boolean matches(Object o) {
        for (List<Object[]> g : groups) {
            boolean all = true;
            for (Object[] c : g) {
                if (!((Cond) c[1]).test(Realm.Store.get((Field) c[0], o))) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> out = new ArrayList<>();
        for (Object o : source != null ? new ArrayList<Object>(source) : new ArrayList<>(realm.store.table(clazz))) {
            if (RealmObject.isValid((RealmModel) o) && matches(o)) out.add((E) o);
        }
        RealmResults<E> r = new RealmResults<>(realm, clazz, out);
        return sortField == null ? r : r.sort(sortField, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> r = findAll();
        return r.isEmpty() ? null : r.get(0);
    }

    public long count() {
        return findAll().size();
    }

    static <E> List<E> sorted(List<E> items, Class<?> clazz, String fieldName, final Sort order) {
        final Field f = Realm.Store.field(clazz, fieldName);
        List<E> copy = new ArrayList<>(items);
        Collections.sort(copy, (a, b) -> {
            Object x = Realm.Store.get(f, a), y = Realm.Store.get(f, b);
            @SuppressWarnings({"unchecked", "rawtypes"})
            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable) x).compareTo(y);
            return order == Sort.DESCENDING ? -c : c;
        });
        return copy;
    }
}
