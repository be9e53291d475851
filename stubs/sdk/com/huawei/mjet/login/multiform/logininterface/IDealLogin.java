// Stand-in for the mjet SDK's IDealLogin: receives the outcome of a login.
package com.huawei.mjet.login.multiform.logininterface;

import com.huawei.mjet.login.multiform.model.MPLoginErrorInfo;
import com.huawei.mjet.login.multiform.model.MPLoginResult;

public interface IDealLogin {
    void loginSuccess(MPLoginResult loginResult);

    void dealNameOrPasswordError(MPLoginErrorInfo errorInfo);

    void dealOtherError(MPLoginResult loginResult);
}
