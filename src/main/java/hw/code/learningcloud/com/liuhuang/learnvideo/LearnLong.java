/*
 * Lazily opens the private learnLongRecord SharedPreferences and caches it statically; the first
 * caller's context opens it, and later calls return that instance.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 学习时长，本地记录类
 */
public class LearnLong {
   static SharedPreferences sharedPreferences;
    public static SharedPreferences getLearnLongSP(Context context){
        if (sharedPreferences==null){
            sharedPreferences = context.getSharedPreferences("learnLongRecord", Context.MODE_PRIVATE);

        }
        return sharedPreferences;
    }
}
