// Stand-in for the ShareSDK OnekeyShare share panel: sharing is not available, so it shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class OnekeyShare {
    public void addHiddenPlatform(String platform) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    /**
     * Shows nothing here, unlike ShareSDK's share panel.
     */
    public void show(Context context) {
    }
}
