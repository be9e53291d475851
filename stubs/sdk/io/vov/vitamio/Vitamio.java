// Stand-in for the Vitamio player library entry point: there are no native libraries to load.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        // Always true here, whereas Vitamio reports false until its native libraries have been set
        // up.
        return true;
    }
}
