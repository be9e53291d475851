/*
 * Lazily opens one private SharedPreferences store named ExamInfoConfig and caches it for all
 * later callers.
 */
package hw.code.learningcloud.exam.examPaperInfo;

import android.content.Context;
import android.content.SharedPreferences;

public class ExamInfoConfig {
    private static SharedPreferences sharedPreferences;

    public static SharedPreferences getSharedPreferences(Context context) {
        if (null == sharedPreferences) {
            // Only the first caller's Context opens it; later contexts are ignored.
            sharedPreferences = context.getSharedPreferences("ExamInfoConfig", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
