/*
 * Runs the account sign-in screen: the entered name and password go to an MPInternetLoginManager,
 * and its success callback stores the login cookie and user name in preferences before asking
 * LoginUtil.ThirdLogin for a result code. That code either opens AppMainActivity or prompts the
 * user to bind an account, which shows a second dialog whose submit button posts a BindingAccount
 * request. The bind request reads the "third_open_id" value written in the success callback, so it
 * only carries an open id after a successful sign-in. The login manager, edit texts and bind
 * dialog are fields shared by all these steps.
 */
package hw.code.learningcloud.activity.user;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.mjet.login.multiform.internet.MPDealInternetLogin;
import com.huawei.mjet.login.multiform.internet.MPInternetLoginManager;
import com.huawei.mjet.login.multiform.logininterface.IDealLogin;
import com.huawei.mjet.login.multiform.model.MPLoginErrorInfo;
import com.huawei.mjet.login.multiform.model.MPLoginResult;
import com.huawei.mjet.login.multiform.model.MPLoginSetting;
import com.huawei.mjet.login.ui.MPLoginActivity;
import com.huawei.mjet.request.error.MPHttpErrorHandler;
import com.huawei.mjet.utility.Commons;
import com.huawei.mjet.utility.MPUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.AppMainActivity;
import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.DialogCallback;
import hw.code.learningcloud.model.user.Login.LoginData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.LoginUtil;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.MPSAlert2BDialog;
import hw.code.learningcloud.view.MPSAlertInterface;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

/**
 * The activity is its own click listener, but only for the bind dialog's views; the login button
 * and back arrow get their own anonymous listeners.
 */
public class HWLoginActivity extends MPLoginActivity implements View.OnClickListener {
    private MPInternetLoginManager loginManager;
    private EditText userNameEdt;
    private EditText passwordEdt;
    private Button loginBtn;
    private InputMethodManager inputManager;
    protected boolean isForceCloseAfterLogin = true;
    private IDealLogin loginInterface;
    private Dialog bindDialog;

    private EditText accountDialog;
    private EditText pswDialog;


    private TextView title_tv;
    private ImageView backImageView;
    private ImageButton rightButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisiable(false);
        setContentView(R.layout.layout_hwlogin);
        // The order matters: initView reads saved credentials through loginManager into the edit
        // texts, so both the manager and the views must exist before it runs.
        initLoginManager();
        findViewById();
        setListeners();
        initView();
        initDialog();
    }

    //初始化绑定
    public void initDialog() {
        // The null check builds the dialog once; its two edit texts are kept in fields so onClick
        // can read them when submit is pressed.
        if (bindDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_blindaccount_dialog, null);//获取xml
            accountDialog = (EditText) view.findViewById(R.id.id_bind_account_editText);
            pswDialog = (EditText) view.findViewById(R.id.id_bind_psw_editText);

            Button submit = (Button) view.findViewById(R.id.id_bind_submit);
            bindDialog = new Dialog(this, R.style.Custom_Dialog_Theme);
            bindDialog.setCanceledOnTouchOutside(true);


            // All three views share this activity's onClick, but only the submit button's id is
            // handled there; clicks on the edit texts fall to the default branch and do nothing.
            accountDialog.setOnClickListener(this);
            pswDialog.setOnClickListener(this);
            submit.setOnClickListener(this);
            bindDialog.setContentView(view);
        }
    }

    protected void initView() {
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        autoCompletePassword();
        setupAutoLoginCheckBox();
        // This writes true under "auto_login" in the "mjet_preferences" file every time the screen
        // is set up.
        saveSettingToPrefrence("auto_login", true);

        // 在使用SystemBarTintManager之前可以先设置一些内容
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        //设置颜色
        tintManager.setStatusBarTintResource(R.color.appThems);//通知栏所需颜色
        tintManager.setStatusBarAlpha(100);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean twoNav) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // True ORs the translucent-status bit into the window flags; false masks it out with the
        // inverted bit, leaving every other flag as it was.
        if (twoNav) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void findViewById() {
        userNameEdt = (EditText) findViewById(R.id.hw_login_username_editor);
        passwordEdt = (EditText) findViewById(R.id.hw_login_password_editor);
        loginBtn = (Button) findViewById(R.id.hw_login_btn);
        title_tv = (TextView) findViewById(R.id.id_defulttitle_textview);
        title_tv.setText(getResources().getString(R.string.unportal_title));
        backImageView = (ImageView) findViewById(R.id.header_titlebar_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightButton = (ImageButton) findViewById(R.id.header_titlebar_submit);
        rightButton.setVisibility(View.INVISIBLE);
    }

    private void initLoginManager() {
        // The success override keeps the base handling via super, then writes three preferences
        // that later steps read: the cookie, the login type "HW" and the user name as the open id.
        loginInterface = new MPDealInternetLogin(this) {

            @Override
            public void loginSuccess(MPLoginResult loginResult) {
                super.loginSuccess(loginResult);
                Log.i("Loginfo", "login success");
                PreferenceUtil.commitString("UnportalCookie", loginResult.getLoginUserInfo().getUserCookie());
                PreferenceUtil.commitString("third_login_type", "HW");
                // The first argument 1 and the user name are passed to ThirdLogin, and its int
                // result decides the next screen in onLoginSuccess.
                PreferenceUtil.commitString("third_open_id", loginResult.getLoginUserInfo().getUserName());
                //华为登陆成功 则去第三方登录。
                int code = LoginUtil.ThirdLogin(1, loginResult.getLoginUserInfo().getUserName());
                HWLoginActivity.this.onLoginSuccess(code);
            }

            @Override
            public void dealNameOrPasswordError(MPLoginErrorInfo errorInfo) {
                super.dealNameOrPasswordError(errorInfo);
            }

            @Override
            public void dealOtherError(MPLoginResult loginResult) {
                super.dealOtherError(loginResult);
            }
        };

        loginManager = new MPInternetLoginManager(this, loginInterface, new MPHttpErrorHandler(this) {
            @Override
            public void handleError_1090(String errorURL) {
                super.handleError_1090(errorURL);
            }

            @Override
            protected void handleError_1008(String result) {
                super.handleError_1008(result);
            }
        });
    }

    // 根据第三方登录返回码处理：1000进入主界面，2001提示绑定账号
    protected void onLoginSuccess(int code) {
        // Codes other than 1000 and 2001 match no case, so nothing is shown and the activity stays
        // open.
        switch (code) {
            case 1000:
                Toast.makeText(this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SampleApplicationLike.getContext(), AppMainActivity.class));
                EventBus.getDefault().post(new MessageEvent("OK"));
                finish();
                break;
            case 2001:
                getPopWindow();
                break;
        }

    }

    //提示用户去绑定账号
    private void getPopWindow() {
        // A positive click closes this prompt and shows the bind dialog built in initDialog; a
        // negative click only closes the prompt.
        MPSAlert2BDialog.Builder builder = new MPSAlert2BDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.bind_hint_title));
        builder.setMessage(getResources().getString(R.string.bind_hint_content));
        builder.setOnPositiveClickListener(getResources().getString(R.string.bind_goto_bind), new MPSAlertInterface.PositiveClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                //弹出绑定去
                dialog.dismiss();
                bindDialog.show();
            }
        });
        builder.setOnNegativeClickListener(getResources().getString(R.string.bind_cancel), new MPSAlertInterface.NegativeClickListener() {
            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void autoCompletePassword() {
        // The password is only filled in when a saved user name is present, so a saved password
        // with an empty name is ignored.
        String userName = loginManager.getSavedLoginName();
        String pwd = loginManager.getSavedUserPassword();
        if (!"".equals(userName)) {
            userNameEdt.setText(userName);
            if (!"".equals(pwd)) {
                passwordEdt.setText(pwd);
            }
        }
    }

    private void setupAutoLoginCheckBox() {
        getSettingFromPrefrence("auto_login");
    }


    private void setListeners() {
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not cover the result; the raw field text
                // is then passed on without trimming or an emptiness check.
                inputManager.hideSoftInputFromWindow(loginBtn.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String loginName = userNameEdt.getText().toString();
                String loginPassword = passwordEdt.getText().toString();
                login(loginName, loginPassword);
            }
        });
    }

    private void saveSettingToPrefrence(String key, boolean value) {
        SharedPreferences setting = getSharedPreferences(
                "mjet_preferences", Context.MODE_APPEND);
        SharedPreferences.Editor settingEditor = setting.edit();
        settingEditor.putBoolean(key, value);
        settingEditor.commit();
    }

    private boolean getSettingFromPrefrence(String key) {
        SharedPreferences setting = getSharedPreferences("mjet_preferences",
                Context.MODE_APPEND);
        return setting.contains(key) ? setting.getBoolean(key, false) : false;
    }


    protected void login(String userName, String userpwd) {
        // Each attempt uses a fresh default MPLoginSetting; the outcome arrives later through the
        // loginInterface callbacks, not as a return value.
        MPLoginSetting loginSetting = new MPLoginSetting();
        loginManager.loginOnUIThread(userName, userpwd, loginSetting);
    }

    @Override
    public void visiblePwd(Boolean canVisible) {
        if (loginManager != null) {
            boolean canDo = false;
            String savePwd = loginManager.getSavedUserPassword();
            String nowPwd = passwordEdt.getText().toString();
            if ("".equals(nowPwd)) {
                canDo = true;
            }
            // When the typed text differs from the saved password, it is split on the quoted saved
            // password; for example saved "ab" and typed "abc" gives ["", "c"], so canDo becomes
            // true, while typed "abab" leaves only empty strings, which split drops, giving length
            // 0.
            if (!savePwd.equals(nowPwd)) {
                String[] pdw = nowPwd.split(Pattern.quote(savePwd));
                if (pdw.length > 0) {
                    canDo = true;
                }
            }
            if (canDo && canVisible) {
            }
        }
    }


    @Override
    public void bindDevice() {
        // Both device overrides pass whatever is currently in the name and password fields, not
        // the saved credentials.
        String loginName = userNameEdt.getText().toString();
        String loginPassword = passwordEdt.getText().toString();
        loginManager.bindDevice(loginName, loginPassword);
    }

    @Override
    public void binderExchange() {
        String loginName = userNameEdt.getText().toString();
        String loginPassword = passwordEdt.getText().toString();
        loginManager.binderExchange(loginName, loginPassword);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the app's language from Commons.getLanguage is applied
        // again to this activity.
        MPUtils.changeSystemLanguage(this, Commons.getLanguage(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bind_submit:
                String account = accountDialog.getText().toString();
                String psw = pswDialog.getText().toString();
                BindAccount(account, psw);
                break;
            default:
                break;
        }
    }


    public void BindAccount(String account, String password) {
        // When the network check fails the method returns without a request or any message to the
        // user.
        if (PublicTools.isNetworkOk()) {
            String openid = PreferenceUtil.getString("third_open_id", "");
            // The open id comes from the preference written in loginSuccess and defaults to empty;
            // the host comes from the APIHOST preference, with the literal URL used when none is
            // stored.
            PostRequest post = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkHttpUtils
                    .post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learning.example") + "/api/UserOperation" +
                            "/BindingAccount").params("UserName", account))
                    .params("Password", password)).params("openId", openid))
                    .params("type", "1"));// 1是HW
            // On success the status token is stored under "token" and the main screen is opened;
            // unlike the 1000 path in onLoginSuccess, no MessageEvent is posted here.
            post.execute(new DialogCallback<LoginData>(this, LoginData.class) {
                @Override
                public void onResponse(boolean isFromCache, LoginData loginData, Request request, @Nullable Response response) {
                    //token保存
                    PreferenceUtil.commitString("token", loginData.getStatus_token());
                    Toast.makeText(HWLoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SampleApplicationLike.getContext(), AppMainActivity.class));
                    finish();
                }
            });
        }
    }
}
