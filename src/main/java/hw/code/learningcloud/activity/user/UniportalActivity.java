/*
 * Runs a username-and-password login screen that passes the credentials to ssoHelper.doLogin and
 * shows a wait dialog while it runs. Two text watchers share the cached field lengths and enable
 * the login button only while both fields hold text. Results arrive by two routes: the ISSOResult
 * callbacks implemented here, and EventBus MessageEvents matched by name, which dismiss the dialog
 * or close the screen. The bus registration made in initVariables is undone in onDestroy. On
 * success, WelcomeActivity is opened with the scan flag, result code 4 is set, and this screen
 * finishes.
 */
package hw.code.learningcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.WelcomeActivity;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.sso.UniRegistActivity;
import hw.code.learningcloud.sso.utils.ISSOResult;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UniportalActivity extends AppBaseActivity implements ISSOResult {
    private ImageView        backImageView;
    private TextView         title_tv;
    private         AppCompatEditText userNameEdt;
    private         AppCompatEditText passwordEdt;
    private         Button            loginBtn;
    private         SSOHelper         ssoHelper;
    private         MPSWaitDialog     mDialog;
    /**
     * Both watchers read these two lengths, but each watcher writes only its own. Both start at 0,
     * so a field that has never been edited counts as empty.
     */
    private         int               usenameLength;
    private         int               passwordlength;
    private         String            loginName;
    private         String            loginPassword;
    /**
     * Read from the starting intent, cleared by the "unjoinareawithscan" event, then passed to
     * doLogin and forwarded to WelcomeActivity.
     */
    private boolean isFromScan;


    /**
     * After each edit, stores the username length and enables login only if both lengths are
     * nonzero. For example, username "ab" (2) with no password typed (0) leaves the button
     * disabled.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            usenameLength = s.length();
            if (usenameLength == 0 || passwordlength == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    };

    /**
     * Mirrors emailWatcher for the password field. Password "x" (1) with username "ab" (2) enables
     * the button.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            passwordlength = s.length();
            if (usenameLength == 0 || passwordlength == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    };


    @Override
    protected void initVariables() {
        // Must stay paired with the unregister in onDestroy so the bus does not keep delivering to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        //是否是来自于扫码登录
        isFromScan = getIntent().getBooleanExtra("IsFromScan", false);
        // This activity is passed for both arguments; because it implements ISSOResult, it can
        // receive the onLogin and onGetInfo callbacks below.
        ssoHelper = new SSOHelper(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_hwlogin);
        // The order matters: setListeners uses loginBtn, which is only assigned inside
        // findViewById().
        initDialog();
        findViewById();
        setListeners();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getEvent().equals("USERNAMEORPSWERROR")) {
            mDialog.dismiss();
        }

        if (event.getEvent().equals("GetUserInfoError")) {
            mDialog.dismiss();
        }

        if (event.getEvent().equals("EMAILISEXIST")) {
            mDialog.dismiss();
        }
        // Finishes the screen without dismissing the dialog first.
        if (event.getEvent().equals("GetUserInfoIsOver")) {
            finish();
        }
        if (event.getEvent().equals("DismissDialog")) {
            mDialog.dismiss();
        }
        //扫码时未加入域
        if (event.getEvent().equals("unjoinareawithscan")) {
            ToastUtil.show(this, "没有添加域");
            // Clearing the flag means the next login attempt and the WelcomeActivity intent carry
            // false.
            isFromScan = false;
        }
    }

    /**
     * A no-argument helper, separate from Activity's findViewById(int), which it calls for each
     * view.
     */
    private void findViewById() {
        userNameEdt = (AppCompatEditText) findViewById(R.id.hw_login_username_editor);
        userNameEdt.addTextChangedListener(emailWatcher);
        passwordEdt = (AppCompatEditText) findViewById(R.id.hw_login_password_editor);
        // Combining the text class with the password variation masks the typed characters.
        passwordEdt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordEdt.addTextChangedListener(passwordWatcher);

        loginBtn = (Button) findViewById(R.id.hw_login_btn);

        title_tv = (TextView) findViewById(R.id.id_defulttitle_textview);
        title_tv.setText(getResources().getString(R.string.UniportalLogin));

        backImageView = (ImageView) findViewById(R.id.header_titlebar_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.register_uni_tv)
                .setOnClickListener(view -> startActivity(new Intent(UniportalActivity.this, UniRegistActivity.class)));
    }

    private void initDialog() {
        // The cancel callback is empty, so cancelling the dialog does not stop a login already
        // handed to ssoHelper.
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true,
                new MPSWaitDialog.OnDialogCancelListener() {
                    @Override public void onCancel() {
                    }
                });
    }

    private void setListeners() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            // Reads both fields at click time. checkedText repeats the emptiness check even though
            // the watchers gate the button.
            @Override public void onClick(View v) {
                //用户名
                loginName = userNameEdt.getText().toString();
                //密码
                loginPassword = passwordEdt.getText().toString();

                if (checkedText()) {
                    // The dialog shown here is closed by onGetInfoAfter, by onLoginError, or by
                    // the matching bus events.
                    mDialog.show();
                    ssoHelper.doLogin(loginName, loginPassword, isFromScan, "", 1);
                }
            }
        });
    }

    @Override public void onGetInfoAfter() {
        mDialog.dismiss();
    }

    /**
     * Only shows a toast; the dialog is left to the other dismiss paths.
     */
    @Override public void onGetInfoError() {
        ToastUtil.show(this, R.string.MsgNetworkException);
    }

    @Override public void onGetInfoSuccess() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("fromLogin", true);
        intent.putExtra("IsFromScan", isFromScan);
        startActivity(intent);
        // The result is set before finish so the caller receives code 4.
        setResult(4);
        this.finish();
    }

    @Override public void onLoginError() {
        ToastUtil.show(this, R.string.MsgNetworkException);
        mDialog.dismiss();
    }

    @Override public void onLoginErrorDismiss() {

    }


    /**
     * 判断用户名和密码
     */
    private boolean checkedText() {
        // Only exactly empty text is rejected. A whitespace-only value such as "  " passes.
        if (loginName.equals("") || loginPassword.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.MsgNotEmpty), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

}
