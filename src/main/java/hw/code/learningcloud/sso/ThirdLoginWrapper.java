/*
 * Drives third-party sign-in for QQ, Sina Weibo, Facebook and Google+ through ShareSDK and reports
 * the outcome to an IThirdView. authorize() either reuses a still-valid platform session or asks
 * the platform for user info, and ShareSDK then calls back onComplete, onCancel or onError. Both
 * paths store the login type under "third_int_type" and fill an AuthData. QQ is then passed to the
 * view's getUnionid, and the other platforms go straight to doLogin. Failures are posted to a
 * Handler so the toast shows on the thread that built this object; validateLogin handles the
 * separate password form.
 */
package hw.code.learningcloud.sso;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.mob.tools.utils.UIHandler;

import hw.code.learningcloud.R;
import hw.code.learningcloud.sso.model.AuthData;
import hw.code.learningcloud.sso.presenter.IThirdPresenter;
import hw.code.learningcloud.sso.view.IThirdView;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.HashMap;

public class ThirdLoginWrapper implements PlatformActionListener,
        Handler.Callback, IThirdPresenter {

    private Context context;
    private IThirdView thirdView;
    private Handler handler;

    public ThirdLoginWrapper(Context context, IThirdView thirdView) {
        this.context = context;
        this.thirdView = thirdView;
        // Handler(Callback) binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, normally the UI thread; SDK callbacks then reach handleMessage
        // there.
        handler = new Handler(this);
    }

    /**
     * 返回三方登录的标识，为接口类型
     *
     * @param platformName 平台名称：“QQ”、“SinaWeibo”、“Facebook”、“GooglePlus”
     * @return int 三方登录标识类型：0-非三方登录、2-QQ登录、3-微博登录、4-Facebook登录、5-谷歌登录
     */
    private int getThirdIntType(String platformName) {

        // Unknown names fall through to 0; e.g. QQ.NAME gives 2 and GooglePlus.NAME gives 5. A
        // null name throws at equals.
        int thirdIntType = 0;

        if (platformName.equals(QQ.NAME)) {
            thirdIntType = 2;

        } else if (platformName.equals(SinaWeibo.NAME)) {
            thirdIntType = 3;

        } else if (platformName.equals(Facebook.NAME)) {
            thirdIntType = 4;

        } else if (platformName.equals(GooglePlus.NAME)) {
            thirdIntType = 5;
        }

        return thirdIntType;
    }

    /**
     * 授权信息处理
     *
     * @param platform QQ、微博、Facebook、Google+
     */
    @Override
    public void authorize(Platform platform) {

        if (platform == null) {
            return;

        } else {
            AuthData authData = new AuthData();

            // A valid cached session skips the network request; if the id it needs turns out null,
            // control drops out of this branch to the fresh showUser request at the end.
            if (platform.isAuthValid()) {
                //qq、微博、Facebook、google+授权登录标识
                PreferenceUtil.commitInt("third_int_type", getThirdIntType(platform.getName()));

                //qq授权处理
                if (platform.getName().equals(QQ.NAME)) {
                    // QQ keys the user by the access token from the platform db, used as both open
                    // id and user id.
                    authData.setOpenId(platform.getDb().getToken());
                    authData.setUserId(platform.getDb().getToken());
                    authData.setNickName(platform.getDb().getUserName());

                    String openId = platform.getDb().getToken();

                    if (openId != null) {
                        // Posts code 5 to this object's handleMessage, then shows the progress
                        // dialog before the view continues the login.
                        UIHandler.sendEmptyMessage(5, this);
                        thirdView.showDialog();

                        thirdView.getUnionid(authData);

                        return;
                    }

                } else {
                    authData.setOpenId(platform.getDb().getUserId());
                    authData.setUserId(platform.getDb().getUserId());
                    authData.setNickName(platform.getDb().getUserName());

                    String userId = platform.getDb().getUserId();

                    if (userId != null) {
                        UIHandler.sendEmptyMessage(5, this);
                        thirdView.showDialog();

                        thirdView.doLogin(authData.getUserId(), getThirdIntType(platform.getName()));

                        return;
                    }
                }
            }

            // Reached when no valid session exists or its id was null; the listener is set before
            // showUser so the result arrives in onComplete, onCancel or onError.
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.showUser(null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Only code 3 has an action; codes 2, 4 and 5 sent elsewhere in this class arrive here and
        // change nothing.
        switch (msg.what) {

            case 3:
                //授权失败提示
                thirdView.showToast(context.getResources().getString(R.string.AuthorizationFailed));
                break;
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {

        //授权成功
        if (action == Platform.ACTION_USER_INFOR) {
            AuthData authData = new AuthData();

            Message msg = new Message();
            msg.what = 4;
            // Only the user-info action is handled; the same preference write and per-platform
            // split as in authorize follow, without the null-id check.
            handler.sendMessage(msg);

            //qq、微博、Facebook、google+授权登录标识
            PreferenceUtil.commitInt("third_int_type", getThirdIntType(platform.getName()));

            if (platform.getName().equals(QQ.NAME)) {
                authData.setOpenId(platform.getDb().getToken());
                authData.setUserId(platform.getDb().getToken());
                authData.setNickName(platform.getDb().getUserName());

                thirdView.getUnionid(authData);

            } else {
                authData.setOpenId(platform.getDb().getUserId());
                authData.setUserId(platform.getDb().getUserId());
                authData.setNickName(platform.getDb().getUserName());

                thirdView.doLogin(authData.getUserId(), getThirdIntType(platform.getName()));
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Code 3 makes handleMessage show the AuthorizationFailed toast on the handler's
            // thread.
            handler.sendEmptyMessage(3);
        }

        t.printStackTrace();
    }

    /**
     * Rejects passwords shorter than 6 characters with a toast, e.g. "abc12" (length 5). Six or
     * more characters shows the dialog and forwards both strings to the view's doLogin. A null
     * password throws at length().
     */
    @Override
    public void validateLogin(String emailOrCellPhone, String password) {

        //判断密码格式是否正确
        if (password.length() < 6) {
            thirdView.showToast(context.getResources().getString(R.string.MsgPasswordFormat));

        } else {
            thirdView.showDialog();
            //执行登录
            thirdView.doLogin(emailOrCellPhone, password);
        }
    }
}
