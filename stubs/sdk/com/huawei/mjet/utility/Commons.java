// Stand-in for the mjet SDK's Commons: the language of the context's current configuration.
package com.huawei.mjet.utility;

import android.content.Context;

public class Commons {
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
