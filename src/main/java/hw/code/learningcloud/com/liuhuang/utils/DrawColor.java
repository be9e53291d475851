/*
 * A static helper that recolours a drawable with one colour, keeping its alpha shape through the
 * SRC_IN mode.
 */
package hw.code.learningcloud.com.liuhuang.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tints a drawable.
 */
public class DrawColor {

    /**
     * Tints the given drawable itself (callers may ignore the result) and returns it.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // The filter is set on the passed instance; no copy or mutate() is made here.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
