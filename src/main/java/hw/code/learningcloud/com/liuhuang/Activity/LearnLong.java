/*
 * Lazily opens the private "learnLongRecord" preferences once and caches them in a static field,
 * so later calls return that instance whatever context they pass.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.content.Context;
import android.content.SharedPreferences;

public class LearnLong {
    static SharedPreferences sharedPreferences;

    public static SharedPreferences getLearnLongSP(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("learnLongRecord", Context.MODE_PRIVATE);
            return sharedPreferences;
        } else {
            return sharedPreferences;
        }

    }
}
