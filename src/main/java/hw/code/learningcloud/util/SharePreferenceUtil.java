/*
 * Reads and writes a few user settings in a private preference file named by the caller, with
 * every setter committing synchronously. Each getter returns a fixed default when its key was
 * never written.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Settings kept in their own preference file (always "spnoclear"), so they survive
 * PreferenceUtil.removeAll at logout: language, last login name and the notification switch.
 */
public class SharePreferenceUtil {

    private SharedPreferences sp;

    public SharePreferenceUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * "zh", "en" or "es"; before one is chosen, "zh" on a Chinese system and "en" otherwise.
     */
    public String getLanguage() {
        // The default is computed on each read and not stored, so it follows the system locale
        // until setLanguage is called. Example: a Spanish system gives "en", since only Chinese is
        // checked.
        return sp.getString("language", "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en");
    }

    public void setLanguage(String language) {
        sp.edit().putString("language", language).commit();
    }

    public String getUserName() {
        return sp.getString("username", "");
    }

    public void setUserName(String userName) {
        sp.edit().putString("username", userName).commit();
    }

    public boolean getIsAllowNotifiaton() {
        return sp.getBoolean("is_allow_notification", true);
    }

    public void setIsAllowNotifiaton(boolean isAllow) {
        sp.edit().putBoolean("is_allow_notification", isAllow).commit();
    }
}
