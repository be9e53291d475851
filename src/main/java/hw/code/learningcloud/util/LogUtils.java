/*
 * Passes debug lines to Logcat's debug level only while the DEBUG constant is true.
 */
package hw.code.learningcloud.util;

import android.util.Log;

/**
 * Debug logging that one switch turns off.
 */
public class LogUtils {

    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }
}
