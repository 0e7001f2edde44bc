// Stand-in for the Realm Java library (native, cannot run on the JVM): an in-memory store with only the members this app calls.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** Unmanaged objects are valid; managed ones until deleted or their Realm file is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && Realm.MANAGED.get(object) != Realm.DEAD;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        Realm.Store s = Realm.MANAGED.get(object);
        return s != null && s != Realm.DEAD;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Realm.Store s = Realm.MANAGED.get(object);
        if (s == null || s == Realm.DEAD) throw new IllegalStateException("Object malformed: missing object in Realm.");
        s.requireWrite();
        s.remove(Collections.<Object>singletonList(object));
    }
}
