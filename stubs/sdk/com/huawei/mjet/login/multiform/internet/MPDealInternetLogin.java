// Stand-in for the mjet SDK's default login outcome handler: errors are shown as a toast.
package com.huawei.mjet.login.multiform.internet;

import android.content.Context;
import android.widget.Toast;

import com.huawei.mjet.login.multiform.logininterface.IDealLogin;
import com.huawei.mjet.login.multiform.model.MPLoginErrorInfo;
import com.huawei.mjet.login.multiform.model.MPLoginResult;

public class MPDealInternetLogin implements IDealLogin {
    private final Context context;

    public MPDealInternetLogin(Context context) {
        this.context = context;
    }

    @Override
    public void loginSuccess(MPLoginResult loginResult) {
    }

    @Override
    public void dealNameOrPasswordError(MPLoginErrorInfo errorInfo) {
        Toast.makeText(context, "Wrong account or password", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dealOtherError(MPLoginResult loginResult) {
        Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show();
    }
}
