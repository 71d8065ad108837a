/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy (see io/realm/Realm.java). The models
 * are never proxies here, so nothing implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
