// Stand-in for the mjet SDK's login manager: the company sign-in service is not available, so no
// credentials are saved and every login or device-binding request ends, on the main thread, in
// IDealLogin.dealOtherError.
package com.huawei.mjet.login.multiform.internet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.mjet.login.multiform.logininterface.IDealLogin;
import com.huawei.mjet.login.multiform.model.MPLoginResult;
import com.huawei.mjet.login.multiform.model.MPLoginSetting;
import com.huawei.mjet.request.error.MPHttpErrorHandler;

public class MPInternetLoginManager {
    private final IDealLogin dealLogin;

    public MPInternetLoginManager(Context context, IDealLogin dealLogin, MPHttpErrorHandler errorHandler) {
        this.dealLogin = dealLogin;
    }

    public String getSavedLoginName() {
        return "";
    }

    public String getSavedUserPassword() {
        return "";
    }

    public void loginOnUIThread(String userName, String password, MPLoginSetting setting) {
        fail();
    }

    public void bindDevice(String userName, String password) {
        fail();
    }

    public void binderExchange(String userName, String password) {
        fail();
    }

    private void fail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dealLogin.dealOtherError(new MPLoginResult());
            }
        });
    }
}
