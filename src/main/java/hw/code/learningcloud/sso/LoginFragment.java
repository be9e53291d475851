/*
 * Shows the login page of the sign-in screen and sends each way of signing in to a helper. Account
 * and password go to ThirdLoginWrapper.validateLogin, platform buttons go to
 * ThirdLoginWrapper.authorize, and binding a third-party identity goes to SSOHelper.doBind. The
 * helpers answer through the IThirdView and ISSOResult callbacks and through EventBus MessageEvent
 * strings, which drive the wait dialog, the bind dialog and the move to WelcomeActivity. The
 * isFromScan flag is read from the host activity's intent on every resume and is passed to each
 * login call and to WelcomeActivity.
 */
package hw.code.learningcloud.sso;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.WelcomeActivity;
import hw.code.learningcloud.activity.user.ForgetP2Activity;
import hw.code.learningcloud.activity.user.UniportalActivity;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.UpdateModel;
import hw.code.learningcloud.model.user.Login.QQUnion;
import hw.code.learningcloud.sso.model.AuthData;
import hw.code.learningcloud.sso.utils.ISSOResult;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.sso.view.IThirdView;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.ClearableEditText;
import hw.code.learningcloud.view.MPSWaitDialog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements View.OnClickListener, IThirdView, CompoundButton.OnCheckedChangeListener, ISSOResult {
    private Button loginBtn, bindSubmit;
    private ImageView hwBtn, qqBtn, fbBtn, sinaBtn, googleBtn;
    private TextView forgetPsw, visonText;
    private ClearableEditText accountDialog, pswDialog;
    private CheckBox bindCancel;
    private LinearLayout bindLinear;

    private AppCompatEditText userNameEdt, passwordEdt;
    private ThirdLoginWrapper thirdLoginWrapper;
    private SSOHelper ssoHelper;

    private MPSWaitDialog mDialog;
    private Dialog bindDialog;
    /**
     * Third-party identifier: getUnionid first stores the value from AuthData, then replaces it
     * with the union id when the lookup returns one.
     */
    private String openId;
    /**
     * Password typed into the bind dialog, captured when its submit button is pressed.
     */
    private String bindPassword;
    /**
     * Refreshed from the host activity's intent in onResume and cleared by the unjoinareawithscan
     * event; it is forwarded to every login request and to WelcomeActivity.
     */
    private boolean isFromScan;

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so an intent that the activity receives through
        // onNewIntent is picked up when the fragment resumes.
        Intent intent = getActivity().getIntent();
        isFromScan = intent.getBooleanExtra("IsFromScan", false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        // ShareSDK is initialised before initView attaches the click listeners, so no platform
        // button can be pressed before initialisation.
        ShareSDK.initSDK(getContext());
        // Both helpers get this fragment as their callback target, so their results come back
        // through the interface methods further down.
        thirdLoginWrapper = new ThirdLoginWrapper(getContext(), this);
        ssoHelper = new SSOHelper(getContext(), this);
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_loginfragment, container, false);
    }

    /**
     * Last known lengths of the two fields, shared by both watchers so that a change in either
     * field can decide the button state using the other field's stored length.
     */
    private int usenameLength;
    private int passwordlength;
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button stays disabled while either length is zero; for example, username length
            // 5 with password length 0 disables it, and typing one password character then enables
            // it.
            usenameLength = editable.length();
            if (usenameLength == 0 || passwordlength == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    };
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same rule as emailWatcher: the password length is stored and checked against the
            // last username length.
            passwordlength = editable.length();
            if (usenameLength == 0 || passwordlength == 0) {
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setEnabled(true);
            }
        }
    };

    private void initView(View view) {
        // Preferences under the "spnoclear" name supply the UI language and the last saved user
        // name.
        final SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear");
        String language = sharePreferenceUtil.getLanguage();
        visonText = (TextView) view.findViewById(R.id.visontext);
        userNameEdt = (AppCompatEditText) view.findViewById(R.id.sso_login_username);
        passwordEdt = (AppCompatEditText) view.findViewById(R.id.sso_login_password);
        userNameEdt.addTextChangedListener(emailWatcher);
        passwordEdt.addTextChangedListener(passwordWatcher);
        loginBtn = (Button) view.findViewById(R.id.sso_login_btn);
        loginBtn.setOnClickListener(this);
        // setText fires emailWatcher, which needs loginBtn assigned above. No password has been
        // typed yet, so passwordlength is 0 and the button ends disabled even when a name is
        // restored.
        userNameEdt.setText(sharePreferenceUtil.getUserName());
        hwBtn = (ImageView) view.findViewById(R.id.sso_huawei_login_btn);
        qqBtn = (ImageView) view.findViewById(R.id.sso_qq_login_btn);
        fbBtn = (ImageView) view.findViewById(R.id.sso_face_login_btn);
        sinaBtn = (ImageView) view.findViewById(R.id.sso_sina_login_btn);
        googleBtn = (ImageView) view.findViewById(R.id.sso_google_login_btn);
        forgetPsw = (TextView) view.findViewById(R.id.forget_psw_text);
        forgetPsw.setOnClickListener(this);
        hwBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        sinaBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);
        // Only the QQ or the Facebook button is changed here, chosen by whether the stored
        // language equals "zh"; every other button keeps the visibility set in the layout.
        if (language.equals("zh")){
            qqBtn.setVisibility(View.VISIBLE);
        }else
            fbBtn.setVisibility(View.VISIBLE);
        // Cancelling the wait dialog does nothing extra
        mDialog = new MPSWaitDialog(getContext(), getResources().getString(R.string.Loading), true, () -> {
        });
    }

    /**
     * Fetches the server's app version and shows it beside the local version code; returns without
     * sending a request when there is no network.
     */
    public void getNewVersion() {

        if (!PublicTools.isNetworkOk()) {

            return;
        }

        final String GETVERSION = SSOHelper.ssoHost(getContext()) + "/SystemService/GetAppVersion";

        OkHttpUtils
                .get(GETVERSION)
                .execute(new GJsonCallback<UpdateModel>(UpdateModel.class) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(boolean isFromCache, UpdateModel model, Request request, @Nullable Response response) {
                        if (model != null) {
                            String versionCode = model.getVersionNum();
                            // Dots are removed before parsing, so a server version "2.3.1" becomes
                            // the integer 231 and the label reads V_<local code>_231_1201.
                            int b = Integer.parseInt("" + versionCode.replace(".", ""));
                            visonText.setText("V_" + PublicTools.getVersionCode(getContext()) + "_" + b + "_1201");
                        }
                    }
                });

    }

    /**
     * Each event string is checked separately; every branch except unjoinareawithscan closes the
     * wait dialog.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getEvent().equals("GetUserInfoIsOver")) {
            dismissDialog();
            dismissBindDialog();
            // The host activity finishes after WelcomeActivity starts, so back navigation does not
            // return to login; onGetInfoSuccess runs the same steps.
            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
            intent.putExtra("fromLogin", true);
            intent.putExtra("IsFromScan", isFromScan);
            startActivity(intent);
            getActivity().finish();
        }
        if (event.getEvent().equals("ThirdIsNotBind")) {
            dismissDialog();
            // Opens the bind dialog, whose submit button sends the typed account to
            // SSOHelper.doBind.
            showBindDialog();
        }
        if (event.getEvent().equals("EMAILISBIND")) {
            ToastUtil.show(getContext(), getResources().getString(R.string.AccountBound));
            dismissDialog();
        }
        if (event.getEvent().equals("AccountBoundOpenID")) {
            ToastUtil.show(getContext(), getResources().getString(R.string.AccountBoundOpenID));
            dismissDialog();
        }
        if (event.getEvent().equals("DismissDialog")) {
            dismissDialog();
        }
        if (event.getEvent().equals("GetUserInfoError")) {
            dismissDialog();
        }
        if (event.getEvent().equals("unjoinareawithscan")){
            ToastUtil.show(getContext(), "没有添加域");
            // Cleared so later login calls and the WelcomeActivity intent no longer carry the scan
            // flag; the next onResume reads it from the activity intent again.
            isFromScan = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 4 also finishes the host activity; the request code is not checked.
        if (resultCode == 4) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sso_login_btn:
                validateLogin();
                break;

            case R.id.forget_psw_text:
                Intent intent = new Intent(getActivity(), ForgetP2Activity.class);
                startActivity(intent);
                break;

            case R.id.sso_huawei_login_btn:
                Intent intent2 = new Intent(getActivity(), UniportalActivity.class);
                // The scan flag goes with the intent, and the result comes back through
                // onActivityResult.
                intent2.putExtra("IsFromScan", isFromScan);
                startActivityForResult(intent2, 4);
                break;
            case R.id.sso_qq_login_btn:
                // Each platform button only picks a ShareSDK platform; ThirdLoginWrapper.authorize
                // handles the rest for all four.
                Platform plat1 = ShareSDK.getPlatform(QQ.NAME);
                thirdLoginWrapper.authorize(plat1);
                break;

            case R.id.sso_face_login_btn:
                Platform plat2 = ShareSDK.getPlatform(Facebook.NAME);
                thirdLoginWrapper.authorize(plat2);
                break;
            case R.id.sso_sina_login_btn:
                Platform plat3 = ShareSDK.getPlatform(SinaWeibo.NAME);
                thirdLoginWrapper.authorize(plat3);
                break;
            case R.id.sso_google_login_btn:
                Platform plat4 = ShareSDK.getPlatform(GooglePlus.NAME);
                thirdLoginWrapper.authorize(plat4);
                break;
            case R.id.id_bind_submit_btn:
                String account = accountDialog.getText().toString();
                bindPassword = pswDialog.getText().toString();
                // The empty-field message shows only when both fields are empty. Otherwise the
                // email format check decides, and the wait dialog is shown first and closed again
                // if the format is rejected.
                if (account.equals("") && bindPassword.equals("")) {

                    Toast.makeText(getActivity(), getResources().getString(R.string.MsgNotEmpty), Toast.LENGTH_SHORT).show();

                } else {
                    showDialog();
                    if (PublicTools.emailValidation(account)) {
                        ssoHelper.doBind(account, bindPassword);
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.MsgEmailWrongFormat), Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                }
                break;
        }
    }

    /**
     * Field values are passed on unchanged; checking them is left to ThirdLoginWrapper.
     */
    private void validateLogin() {
        String username = userNameEdt.getText().toString();
        String password = passwordEdt.getText().toString();
        thirdLoginWrapper.validateLogin(username, password);
    }

    private void showBindDialog() {
        // Built once on first use and then reused, so the dialog's fields stay null until the
        // first ThirdIsNotBind event; the bind submit branch in onClick and onCheckedChanged both
        // rely on those fields.
        if (bindDialog == null) {
            View view2 = getActivity().getLayoutInflater().inflate(R.layout.layout_blindaccount_dialog, null);
            bindLinear = (LinearLayout) view2.findViewById(R.id.bind_linear);
            accountDialog = (ClearableEditText) view2.findViewById(R.id.id_bind_account_edit);
            pswDialog = (ClearableEditText) view2.findViewById(R.id.id_bind_psw_edit);
            bindSubmit = (Button) view2.findViewById(R.id.id_bind_submit_btn);
            bindCancel = (CheckBox) view2.findViewById(R.id.id_bind_register_submit);
            bindDialog = new Dialog(getActivity(), R.style.Custom_Dialog_Theme);
            bindDialog.setCanceledOnTouchOutside(true);
            accountDialog.setOnClickListener(this);
            pswDialog.setOnClickListener(this);
            bindSubmit.setOnClickListener(this);
            // The checkbox switches the dialog between bind and register modes in
            // onCheckedChanged.
            bindCancel.setOnCheckedChangeListener(this);
            bindDialog.setContentView(view2);
        }
        bindDialog.show();


    }

    private void dismissBindDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // mDialog is created in initView, so these callbacks can be used only after onViewCreated.
        mDialog.show();
    }

    @Override
    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(getContext(), message);
    }

    @Override
    public void getUnionid(AuthData authData) {
        // The value stored from AuthData is sent as the access_token parameter together with
        // unionid=1; the response text goes through PublicTools.getUnionidJson before Gson parses
        // it into QQUnion.
        this.openId = authData.getOpenId();
        final String OAUTH = "https://graph.qq.com/oauth2.0/me";
        OkHttpUtils
                .get(OAUTH)
                .params("access_token", openId)
                .params("unionid", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        if (s != null) {
                            String json = PublicTools.getUnionidJson(s);
                            System.out.println("json>>" + json);
                            Gson mGson = new Gson();
                            QQUnion mQQunion = mGson.fromJson(json, QQUnion.class);
                            try {
                                // A missing or empty union id skips login, and exceptions raised
                                // while reading the parsed object are caught and printed. The
                                // login type comes from the preference third_int_type and defaults
                                // to 0.
                                if (!TextUtils.isEmpty(mQQunion.getUnionid())) {
                                    openId = mQQunion.getUnionid();
                                    int type = PreferenceUtil.getInt("third_int_type", 0);
                                    doLogin(openId, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    public void doLogin(String openId, int type) {
        // Third-party login sends an empty username and password together with the open id and the
        // type.
        ssoHelper.doLogin("", "", isFromScan, openId, type);
    }

    @Override
    public void doLogin(String username, String password) {
        ssoHelper.doLogin(username, password, isFromScan);
    }

    @Override
    public void onLoginError() {
        dismissDialog();
        // isAdded guards getResources, which needs an attached fragment if the callback arrives
        // after detachment.
        if (isAdded()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.MsgNetworkException));
        }

    }

    @Override
    public void onGetInfoError() {
        if (isAdded()) {
            ToastUtil.show(getContext(), getResources().getString(R.string.MsgNetworkException));
        }

    }

    @Override
    public void onGetInfoSuccess() {
        dismissBindDialog();
        // A detached fragment has no activity to start from or to finish, so the call stops after
        // closing the bind dialog.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), WelcomeActivity.class);
        intent.putExtra("fromLogin", true);
        intent.putExtra("IsFromScan", isFromScan);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onGetInfoAfter() {
        dismissDialog();
    }

    @Override
    public void onLoginErrorDismiss() {
        dismissDialog();
    }

    @Override
    public void loadData() {
        // The version label request runs whenever the base fragment calls loadData.
        getNewVersion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked means register mode: the form slides in from the left, the checkbox offers a
        // return to an existing account, and the submit button reads Register. Unchecked restores
        // the Bind labels with a slide from the right.
        if (b) {
            slideInLeft();
            bindCancel.setText(getResources().getString(R.string.HaveAccount));
            bindSubmit.setText(getResources().getString(R.string.Register));
        } else {
            slideRight();
            bindCancel.setText(getResources().getString(R.string.Register));
            bindSubmit.setText(getResources().getString(R.string.Bind));
        }
    }

    private void slideInLeft() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
        bindLinear.startAnimation(animation);
    }

    private void slideRight() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slid_in_right);
        bindLinear.startAnimation(animation);
    }
}
