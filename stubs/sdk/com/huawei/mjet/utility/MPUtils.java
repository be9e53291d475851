// Stand-in for the mjet SDK's MPUtils: switches the context's resources to a language.
package com.huawei.mjet.utility;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class MPUtils {
    public static void changeSystemLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = new Locale(language);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
