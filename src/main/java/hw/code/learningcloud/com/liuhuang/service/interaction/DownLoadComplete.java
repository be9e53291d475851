/*
 * Lazily opens one private SharedPreferences file named "DownLoadComplete" and caches it for the
 * process. Double-checked locking makes concurrent first callers share one instance, and later
 * callers' contexts are ignored.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载完成
 */
public class DownLoadComplete {
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getInstance(Context context) {
        if (sharedPreferences == null) {
            synchronized (DownLoadComplete.class) {
                if (sharedPreferences == null) {
                    sharedPreferences = context.getSharedPreferences("DownLoadComplete", Context.MODE_PRIVATE);
                }
            }
        }
        return sharedPreferences;
    }
}
