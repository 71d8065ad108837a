/*
 * Stand-in for Realm's io.realm.Realm: Realm is served, but its native library is built for
 * Android devices only and can't load here. This keeps the objects in memory and writes them,
 * serialized, to one file in the files folder of the Context given to init. A file written by
 * other versions of the model classes needs a migration: it is deleted when the default
 * configuration says so, else opening fails. The open instance is counted; the last close drops it.
 */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Realm {

    private static final String FILE_NAME = "default.realm";

    private static File storeFile;
    private static Realm defaultInstance;
    private static int openCount;
    private static RealmConfiguration defaultConfiguration;

    final ArrayList<RealmObject> objects;
    private final File file;

    private Realm(File file, ArrayList<RealmObject> objects) {
        this.file = file;
        this.objects = objects;
    }

    /**
     * Points the default instance at this context's files folder; another folder means another
     * store.
     */
    public static synchronized void init(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.equals(storeFile)) {
            storeFile = file;
            defaultInstance = null;
            openCount = 0;
            defaultConfiguration = null;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (storeFile == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm(storeFile, read(storeFile));
        }
        openCount++;
        return defaultInstance;
    }

    public void close() {
        synchronized (Realm.class) {
            if (this == defaultInstance && --openCount == 0) {
                defaultInstance = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<RealmObject> read(File file) {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ArrayList<RealmObject>) in.readObject();
        } catch (InvalidClassException e) {
            if (defaultConfiguration != null && defaultConfiguration.deleteRealmIfMigrationNeeded) {
                file.delete();
                return new ArrayList<>();
            }
            throw new IllegalStateException("Migration is needed for " + file, e);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(objects);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        ArrayList<E> results = new ArrayList<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) {
                results.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(results);
    }
}
