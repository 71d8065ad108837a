/*
 * Stand-in for Realm's io.realm.RealmConfiguration (see Realm.java): the callers build one and
 * drop it, so it holds nothing.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
