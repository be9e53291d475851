/*
 * Lazily opens the private "downloadConfig" SharedPreferences and caches it in a static field.
 * Only the first call's context is used, and later calls return the cached instance.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;
import android.content.SharedPreferences;

public class DownLoadConfig {
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getDownLoadConfig(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("downloadConfig", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
