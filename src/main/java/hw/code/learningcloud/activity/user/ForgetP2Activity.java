/*
 * Resets a forgotten password in two requests to the SSO service: SendResetCode with the e-mail,
 * then ResetPassword with the e-mail, the code and the new password. Both use ResetCallback, a
 * GJsonCallback<String> whose onError is shared, while each request supplies its own onResponse. A
 * successful reset shows a dialog that cannot be cancelled; its OK button reaches finish through a
 * RequestCallback wrapped in ForgetP2DialogClickListener.
 */
package hw.code.learningcloud.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forgot password: a code is sent to the account's e-mail, and the code with a new password
 * replaces the old one. A notice then closes the screen.
 */
public class ForgetP2Activity extends AppBaseActivity implements View.OnClickListener {

    /** Receives the press of the notice shown after the password is reset. */
    interface RequestCallback {
        /**
         * Receives the dialog and the pressed button, as DialogInterface.OnClickListener does.
         */
        void onDialogClick(DialogInterface dialog, int which);
    }

    private EditText emailEdt, codeEdt, passwordEdt;
    private String ssoHost;

    @Override
    protected void initVariables() {
        ssoHost = SSOHelper.ssoHost(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_forgetpsw);
        ((TextView) findViewById(R.id.id_defulttitle_textview)).setText(R.string.forget_password);
        findViewById(R.id.header_titlebar_back).setOnClickListener(this);
        emailEdt = (EditText) findViewById(R.id.forget_email);
        codeEdt = (EditText) findViewById(R.id.forget_code);
        passwordEdt = (EditText) findViewById(R.id.forget_password);
        findViewById(R.id.forget_send_code).setOnClickListener(this);
        findViewById(R.id.forget_submit).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // The e-mail is read and trimmed for every button, so spaces around it are ignored by both
        // requests.
        String email = emailEdt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.header_titlebar_back:
                finish();
                break;
            case R.id.forget_send_code:
                // Only sending the code checks the e-mail's format; submit checks just that it is
                // non-empty.
                if (!PublicTools.emailValidation(email)) {
                    ToastUtil.show(this, R.string.MsgEmailWrongFormat);
                    return;
                }
                OkHttpUtils.post(ssoHost + "/NewSsoService/SendResetCode")
                        .params("Email", email)
                        .execute(new ResetCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                ToastUtil.show(ForgetP2Activity.this, R.string.MsgOperationSuccess);
                            }
                        });
                break;
            case R.id.forget_submit:
                String code = codeEdt.getText().toString().trim();
                // Unlike the e-mail and the code, the password is not trimmed, so spaces count
                // toward the six-character minimum.
                String password = passwordEdt.getText().toString();
                if (email.equals("") || code.equals("") || password.equals("")) {
                    ToastUtil.show(this, R.string.MsgNotEmpty);
                } else if (password.length() < 6) {
                    ToastUtil.show(this, R.string.MsgPasswordFormat);
                } else {
                    OkHttpUtils.post(ssoHost + "/NewSsoService/ResetPassword")
                            .params("Email", email)
                            .params("Code", code)
                            .params("Password", password)
                            .execute(new ResetCallback() {
                                @Override
                                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                    showResetDialog();
                                }
                            });
                }
                break;
        }
    }

    private void showResetDialog() {
        // Because the dialog cannot be cancelled, neither the back key nor a tap outside closes
        // it; only OK does, and OK finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.Tip)
                .setMessage(R.string.MsgUpdateSuccess)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, new ForgetP2DialogClickListener(new RequestCallback() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }))
                .show();
    }

    /** A refused request shows the server's reason. */
    private abstract class ResetCallback extends GJsonCallback<String> {
        /**
         * String.class tells GJsonCallback which type to parse the answer into.
         */
        ResetCallback() {
            super(String.class);
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            ToastUtil.show(ForgetP2Activity.this, e != null ? e.getMessage() : getString(R.string.MsgNetworkException));
        }
    }
}
