/*
 * An enum singleton lazily opens one SQLite database and stores each entry as a Java-serialized
 * blob in a key and data table. get deserializes an entry, replace serializes one and writes it
 * over any old row, and remove and clear delete rows. OkHttpUtils.init must have run before the
 * first call, because the helper is built from that context.
 */
package hw.code.learningcloud.http.okhttputils.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The response cache: serialized CacheEntity values kept in an SQLite table by cache key, opened
 * through the context given to OkHttpUtils.init.
 */
public enum CacheManager {
    INSTANCE;

    private static final String TABLE = "cache";

    private SQLiteOpenHelper helper;

    /**
     * synchronized so that concurrent first calls build only one helper. getWritableDatabase is
     * called each time and returns the database the helper already opened.
     */
    private synchronized SQLiteDatabase getDb() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(OkHttpUtils.getContext(), "okhttp_cache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // key is the primary key, which lets replace overwrite an existing entry
                    // instead of adding a second row.
                    db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, data BLOB)");
                }

                // Only version 1 exists, and this upgrade hook does nothing.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Returns the entry stored under key, or null when there is none or it cannot be read.
     */
    public CacheEntity<Object> get(String key) {
        Cursor cursor = getDb().query(TABLE, new String[]{"data"}, "key = ?", new String[]{key}, null, null, null);
        try {
            // A missing row returns null, the same as an unreadable blob.
            if (!cursor.moveToFirst()) return null;
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
            // Unchecked cast: nothing verifies the stored object's type beyond CacheEntity.
            return (CacheEntity<Object>) in.readObject();
        } catch (Exception e) {
            // Any failure, such as a blob written before a class changed, is logged and treated as
            // a cache miss.
            Log.w("CacheManager", "cannot read cache " + key, e);
            return null;
        } finally {
            // finally closes the cursor on every path, including the early return for a missing
            // row.
            cursor.close();
        }
    }

    /**
     * Stores entity under key, replacing any earlier entry. A value that cannot be serialized is
     * not stored.
     */
    public CacheEntity<Object> replace(String key, CacheEntity<Object> entity) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // If anything in the entity cannot be serialized, this throws, and the stored row
            // stays as it was.
            out.writeObject(entity);
            out.close();
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("data", bytes.toByteArray());
            // CONFLICT_REPLACE deletes any old row with the same key and inserts the new one.
            getDb().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Log.w("CacheManager", "cannot write cache " + key, e);
        }
        // Returns the entity whether or not it was stored.
        return entity;
    }

    public boolean remove(String key) {
        // True only if a row was deleted; an unknown key gives false.
        return getDb().delete(TABLE, "key = ?", new String[]{key}) > 0;
    }

    public boolean clear() {
        // Deletes all rows; returns true only if the table was not already empty.
        return getDb().delete(TABLE, null, null) > 0;
    }
}
