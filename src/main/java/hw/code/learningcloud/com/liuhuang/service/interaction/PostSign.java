/*
 * Declares getSign, taking a context and a site code; its body does no work.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;

public class PostSign {
    public void getSign(final Context context, String siteCode){
    }
}
