/*
 * Stores each value in its own file named after the key's hash code; the file holds the key, an
 * expiry time in milliseconds (0 for none) and the serialized value, in that order, and
 * getAsObject reads them back in the same order. One shared instance, built on the application
 * context, serves every caller.
 */
package hw.code.learningcloud.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache of Serializable values in the app cache directory, one file per key. A value
 * put with a lifetime is dropped when read after it has expired.
 */
public class ACache {

    private static ACache instance;
    private File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // Two keys with the same hash code share a file; the key stored inside lets getAsObject
        // tell them apart.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * saveTime is in seconds; 0 keeps the value until it is removed.
     */
    public void put(String key, Serializable value, int saveTime) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            try {
                out.writeUTF(key);
                // The 1000L keeps the product a long: as an int, any lifetime over 2147483 seconds
                // (about 24.8 days) would overflow. A negative saveTime, like 0, never expires.
                out.writeLong(saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0);
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Drops a partly written file so a later read finds nothing instead of a broken entry.
            file(key).delete();
        }
    }

    /**
     * The value stored under key, or null when there is none or it has expired.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // A file left by another key with the same hash code is treated as absent.
                if (!key.equals(in.readUTF())) return null;
                long expire = in.readLong();
                // Strict comparison: at exactly the expiry millisecond the value is still
                // returned.
                if (expire != 0 && System.currentTimeMillis() > expire) {
                    file.delete();
                    return null;
                }
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A file that no longer deserializes, for example after its class changed, reads as
            // null.
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }
}
