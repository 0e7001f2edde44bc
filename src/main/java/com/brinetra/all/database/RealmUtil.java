package com.brinetra.all.database;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

/**
 * Thin helpers over the default Realm: each screen opens its own instance and closes it again.
 */
public class RealmUtil {

    private static final RealmUtil INSTANCE = new RealmUtil();

    public static RealmUtil getInstance() {
        return INSTANCE;
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public void closeRealm(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    public <E extends RealmModel> RealmQuery<E> getRealmQuery(Realm realm, Class<E> clazz) {
        return realm.where(clazz);
    }

    public <E> RealmResults<E> query(RealmQuery<E> query) {
        return query.findAll();
    }

    public <E> E queryFirst(RealmQuery<E> query) {
        return query.findFirst();
    }

    /**
     * Inserts or, for an existing primary key, replaces the object in a background transaction.
     */
    public <E extends RealmModel> void add(Realm realm, final E object, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealmOrUpdate(object);
            }
        }, onSuccess, onError);
    }

    /**
     * As add, for a whole list in one transaction.
     */
    public <E extends RealmModel> void add(Realm realm, final List<E> objects, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                bgRealm.copyToRealmOrUpdate(objects);
            }
        }, onSuccess, onError);
    }
}
