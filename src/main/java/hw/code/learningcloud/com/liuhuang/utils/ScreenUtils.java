/*
 * Static lookups of the current display width and height in pixels, read from the context's
 * resource display metrics. Nothing is cached, so every call returns the metrics as they are at
 * that moment.
 */
package hw.code.learningcloud.com.liuhuang.utils;

import android.content.Context;

/**
 * Current screen size in pixels; read on each call, so it follows rotation.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
