// Stand-in for the mjet SDK's login screen base Activity: the subclass provides the screen; the
// SDK's own navigation bar does not exist here.
package com.huawei.mjet.login.ui;

import android.app.Activity;

public abstract class MPLoginActivity extends Activity {

    protected void setNavigationBarVisiable(boolean visible) {
    }

    public abstract void visiblePwd(Boolean canVisible);

    public abstract void bindDevice();

    public abstract void binderExchange();
}
