/*
 * Runs ShareSDK's normal authorization page setup, then hides the ShareSDK logo on that page.
 */
package hw.code.learningcloud.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyShareSDKAdpter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
    }
}
