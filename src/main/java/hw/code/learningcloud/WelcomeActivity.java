/*
 * Splash screen that decides where a launch goes: it shows a spinner, then after a delay either
 * opens the main screen directly or retries a saved login. The delayed task reads the saved login
 * kind, username and platform handles, then starts an SSOHelper login whose outcome arrives
 * through the ISSOResult callbacks. Success opens the main screen. Login or info errors, and a
 * USERNAMEORPSWERROR event, wipe the cache and preferences and open the SSO login page. The
 * EventBus subscription lasts from onCreate to onDestroy.
 */
package hw.code.learningcloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.sso.SSOLoginActivity;
import hw.code.learningcloud.sso.utils.ISSOResult;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.UIActivityIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WelcomeActivity extends FragmentActivity implements ISSOResult {
    private SSOHelper ssoHelper;
    private Platform weibo;
    private Platform google;
    private Platform qq;
    private Platform facebook;
    /**
     * Saved login kind from "third_int_type", default 0: 0 runs auto login, 1 logs in with the
     * saved username and password, 2 to 5 authorize QQ, Weibo, Facebook or Google, and anything
     * else resets to the SSO page.
     */
    private int thirdType;
    private String username;
    private String password;
    private boolean isFromScan; //判断是通过扫二维码跳转过来的

    private UIActivityIndicatorView indic;


    private boolean isFromLogin;//判断是否从登录界面过来的，如果从登录页进入则延时3s后进入主页

    private void Login(String username, String password, int thirdType) {
        String open_id = PreferenceUtil.getString("third_open_id", "");
        // Passes the saved "third_open_id", or an empty string when none is stored, along with the
        // thirdType chosen in initDate.
        ssoHelper.doLogin(username, password, false, open_id, thirdType);
    }

    /**
     * 授权
     * 已授权且有用户ID时调用登录，未授权时跳转到SSO登录页
     *
     * @param platform 三方
     */
    private void authorize(Platform platform) {
        if (platform == null) {
            return;
        }
        // If authorization is valid but no user ID is stored, the SSO login page is opened.
        if (platform.isAuthValid()) {
            if (platform.getDb().getUserId() != null) {
                Login(username, password, thirdType);
            } else {
                startIntentToSSO();
            }
        } else {
            startIntentToSSO();
        }
    }

    private void startIntentToMain() {
        // Forwards the incoming IsFromScan flag unchanged, and finishes so the back key cannot
        // return to the splash.
        Intent intent = new Intent(WelcomeActivity.this, AppMainActivity.class);
        intent.putExtra("IsFromScan", isFromScan);
        startActivity(intent);
        finish();
    }

    private void startIntentToSSO() {

        startActivity(new Intent(WelcomeActivity.this, SSOLoginActivity.class));
        finish();
    }

    public void doHandler(final boolean flag, int time) {
        Handler handler = null;
        try {
            // The Handler binds to the calling thread's looper; from onCreate that is the main
            // thread, so the runnable may touch views and start activities.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        startIntentToMain();
                    } else {
                        // initVis must run first, because initDate reads thirdType, username,
                        // password and the platform handles that initVis sets.
                        initVis();
                        initView();
                        initDate();
                    }
                }
            }, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initDate() {
        switch (thirdType) {
            case 0:
                ssoHelper.doAutoLogin();
                break;
            case 1:
                Login(username, password, thirdType);
                break;
            case 2:
                authorize(qq);
                break;
            case 3:
                authorize(weibo);
                break;
            case 4:
                authorize(facebook);
                break;
            case 5:
                authorize(google);
                break;
            default:
                // Reached for any stored kind outside 0 to 5, e.g. 6: cached data and all
                // preferences are cleared before the SSO page opens.
                CacheManager.INSTANCE.clear();
                PreferenceUtil.removeAll();
                startIntentToSSO();
                break;
        }
    }

    public void initView() {
    }

    public void initVis() {
        // ShareSDK is initialised before getPlatform so that the four handles are ready for
        // authorize.
        ShareSDK.initSDK(this);
        google = ShareSDK.getPlatform(GooglePlus.NAME);
        qq = ShareSDK.getPlatform(QQ.NAME);
        weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        facebook = ShareSDK.getPlatform(Facebook.NAME);
        thirdType = PreferenceUtil.getInt("third_int_type", 0);
        username = PreferenceUtil.getString("username", "");
        password = PublicTools.dodecyPsw();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromScan = getIntent().getBooleanExtra("IsFromScan", false);

        //注册事件
        EventBus.getDefault().register(this);

        ssoHelper = new SSOHelper(this, this);

        setContentView(R.layout.layout_welcome);

        indic = (UIActivityIndicatorView) findViewById(R.id.ui_activity_ind);
        indic.start();

        isFromLogin = getIntent().getBooleanExtra("fromLogin", false);
        // Coming from login waits 3000 ms, then opens the main screen without another login;
        // otherwise the saved login is tried after 1500 ms.
        if (isFromLogin) {
            doHandler(true, 3000);
        } else {
            doHandler(false, 1500);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //解绑事件
        EventBus.getDefault().unregister(this);
    }

    //响应事件
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any other event name is ignored.
        if (event.getEvent().equals("USERNAMEORPSWERROR")) {
            CacheManager.INSTANCE.clear();
            PreferenceUtil.removeAll();
            startIntentToSSO();
        }
    }

    @Override
    public void onGetInfoAfter() {
    }

    @Override
    public void onGetInfoError() {
        CacheManager.INSTANCE.clear();
        PreferenceUtil.removeAll();
        startIntentToSSO();
    }

    @Override
    public void onGetInfoSuccess() {
        startIntentToMain();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left during login; other keys return false
        // without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onLoginError() {
        CacheManager.INSTANCE.clear();
        PreferenceUtil.removeAll();
        startIntentToSSO();
    }

    @Override
    public void onLoginErrorDismiss() {
    }
}
