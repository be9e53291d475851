/*
 * Shows toasts through one shared Toast instance reused for every message, so a new message
 * replaces the text of the one on screen instead of queueing behind it. Calls from background
 * threads are posted to the main looper before the toast is touched.
 */
package hw.code.learningcloud.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil
{
    private static Toast mToast;

    // 避免进程等待时间,使用UI线程执行
    private static void safeShow(final Context context, final String text, final int duration) {

        // Calls off the main thread are re-posted through a Handler on the main looper, so they
        // run later rather than at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 当前线程不是UI线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, duration);
                }
            });
        } else {
            showToast(context, text, duration);
        }
    }


    public static void show(Context ctx, @StringRes int resId) {
        show(ctx, ctx.getString(resId));
    }


    // 普通情况显示用这个方法

    public static void show(Context ctx, String text){

        safeShow(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context ctx, @StringRes int resId)
    {

        showLong(ctx, ctx.getString(resId));

    }

    //长时间显示的toast
    public static void showLong(Context ctx, String text){

        safeShow(ctx, text, Toast.LENGTH_LONG);
    }

    private static void showToast(Context context, String text, int duration) {
        // Created once with whichever context arrives first and kept in the static field; later
        // calls only change duration and text.
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }

        mToast.setDuration(duration);
        mToast.setText(text);
        mToast.show();
    }

}
