/*
 * The Application subclass, built on CommontInfo: it records the application context for static
 * access and initializes PreferenceUtil and OkHttpUtils once per process, in onCreate, before any
 * activity runs.
 */
package hw.code.learningcloud;

import android.content.Context;

import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.util.PreferenceUtil;

/**
 * The application class: holds the application context and the signed-in flag, and sets up what
 * the code uses without setting it up itself.
 */
public class SampleApplicationLike extends CommontInfo {
    private static Context context;

    /**
     * True while a login is in force; a 100113 answer clears it after posting OutLogin once.
     */
    public static boolean isSigninApp;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        PreferenceUtil.init(this);
        OkHttpUtils.init(this);
    }
}
