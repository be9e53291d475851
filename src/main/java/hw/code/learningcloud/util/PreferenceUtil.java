/*
 * Wraps one static SharedPreferences handle with typed getters and writers that commit at once.
 * init stores the handle from the application context, so the static field holds no activity;
 * every other method dereferences it and fails if called before init.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the default preference file, which holds the login state; removeAll wipes it
 * at logout. init must be called from the Application before any other method.
 */
public class PreferenceUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void commitString(String key, String value) {
        // commit writes to disk synchronously before returning, so the value is stored when the
        // call ends; its boolean result is ignored. The other commit and remove methods work the
        // same way.
        sp.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void commitBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void commitInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public static void removeKey(String key) {
        sp.edit().remove(key).commit();
    }

    public static void removeAll() {
        sp.edit().clear().commit();
    }
}
