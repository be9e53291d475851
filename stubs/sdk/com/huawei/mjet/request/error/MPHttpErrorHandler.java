// Stand-in for the mjet SDK's server error handler: the hooks for server error codes 1090 and
// 1008, which never arrive here (no request reaches the sign-in service).
package com.huawei.mjet.request.error;

import android.content.Context;

public class MPHttpErrorHandler {

    public MPHttpErrorHandler(Context context) {
    }

    public void handleError_1090(String errorURL) {
    }

    protected void handleError_1008(String result) {
    }
}
