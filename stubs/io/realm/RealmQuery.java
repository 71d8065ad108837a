/*
 * Stand-in for Realm's io.realm.RealmQuery (see Realm.java): filters the objects of one class by
 * the value of a model field, read by its field name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> results;

    RealmQuery(List<E> results) {
        this.results = results;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E object : results) {
            // A null value throws a NullPointerException here, unlike Realm, where `equalTo` with
            // null matches the objects whose field is null.
            if (value.equals(get(object, fieldName))) {
                kept.add(object);
            }
        }
        return new RealmQuery<>(kept);
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public List<E> findAll() {
        return results;
    }

    private static Object get(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
