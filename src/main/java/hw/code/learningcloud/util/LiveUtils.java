/*
 * isNetworkAvailable is the connectivity test behind the network helpers in PublicTools.
 * initScreenOption builds the system UI flags for the player's full-screen and controller state
 * and sets them on the decor view in one call.
 */
package hw.code.learningcloud.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Helpers for the live player screens.
 */
public class LiveUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is still connecting both count as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Full screen lays the video under the system bars and hides them while the controller is
     * hidden; otherwise the bars stay shown.
     */
    public static void initScreenOption(Activity activity, boolean isFullScreen, boolean isControllerShow) {
        // LAYOUT_STABLE keeps the content insets fixed while the bars appear and disappear, so the
        // video does not jump.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            if (!isControllerShow) {
                // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these
                // flags.
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        // The value replaces all earlier flags, so each call sets the full state; calling with
        // isFullScreen false leaves only LAYOUT_STABLE and brings the bars back.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
