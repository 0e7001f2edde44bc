// Stand-in for the Realm Java library (native, cannot run on the JVM): an in-memory store with only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Query result: the matching stored objects; objects deleted later drop out of it. */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;
    private int version;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
        this.version = realm.store.version;
    }

    private List<E> live() {
        if (version != realm.store.version) {
            for (Iterator<E> it = items.iterator(); it.hasNext(); ) {
                if (!RealmObject.isValid((RealmModel) it.next())) it.remove();
            }
            version = realm.store.version;
        }
        return items;
    }

    @Override
    public E get(int index) {
        return live().get(index);
    }

    @Override
    public int size() {
        return live().size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public E first() {
        if (size() == 0) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E last() {
        if (size() == 0) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        realm.store.requireWrite();
        if (size() == 0) return false;
        realm.store.remove(new ArrayList<Object>(items));
        live();
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.checkOpen();
        realm.store.requireWrite();
        RealmObject.deleteFromRealm((RealmModel) get(location));
        live();
    }

    public boolean deleteFirstFromRealm() {
        if (size() == 0) return false;
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (size() == 0) return false;
        deleteFromRealm(size() - 1);
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, new ArrayList<>(live()));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, RealmQuery.sorted(live(), clazz, fieldName, sortOrder));
    }
}
