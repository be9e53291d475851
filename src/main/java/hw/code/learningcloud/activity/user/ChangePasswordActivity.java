/*
 * Checks the old and new password on the device, then posts both to the SSO ChangePassword
 * endpoint. A wait dialog is shown from submit until the request's onAfter. An answer whose Code
 * is 100000 shows a success toast and closes the screen. Any other Code shows the server's Msg, an
 * unparseable body shows a generic failure, and a network error shows a network message.
 */
package hw.code.learningcloud.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's password on the SSO service; the user is identified by the
 * x-api-token header. A refused change shows the server's Msg.
 */
public class ChangePasswordActivity extends AppBaseActivity implements View.OnClickListener {
    private EditText        oldEdt;
    private EditText        newEdt;
    private String          ssoHost;
    /**
     * Shown on submit and dismissed in onAfter, which runs after both success and error.
     */
    private MPSWaitDialog   mDialog;

    @Override
    protected void initVariables() {
        ssoHost = SSOHelper.ssoHost(this);
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_changepsw);
        ((TextView) findViewById(R.id.id_defulttitle_textview)).setText(getResources().getStringArray(R.array.userinfo_list_title_array)[1]);
        findViewById(R.id.header_titlebar_back).setOnClickListener(this);
        oldEdt = (EditText) findViewById(R.id.changepsw_old);
        newEdt = (EditText) findViewById(R.id.changepsw_new);
        findViewById(R.id.changepsw_submit).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_titlebar_back:
                finish();
                break;
            case R.id.changepsw_submit:
                String oldPsw = oldEdt.getText().toString();
                String newPsw = newEdt.getText().toString();
                // Both fields are required, and only the new password has a minimum length:
                // "abc12" (5 characters) is rejected, while the old password can be any non-empty
                // length.
                if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw)) {
                    ToastUtil.show(this, R.string.MsgNotEmpty);
                } else if (newPsw.length() < 6) {
                    ToastUtil.show(this, R.string.MsgPasswordFormat);
                } else {
                    // The dialog is shown before the request starts, so onAfter always has a
                    // dialog to dismiss.
                    mDialog.show();
                    changePassword(oldPsw, newPsw);
                }
                break;
        }
    }

    private void changePassword(String oldPsw, final String newPsw) {
        OkHttpUtils.post(ssoHost + "/NewSsoService/ChangePassword")
                .params("OldPassword", oldPsw)
                .params("NewPassword", newPsw)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // optInt reads a missing Code as 0 and optString reads a missing Msg
                            // as an empty string, so a body without Code counts as refused.
                            if (json.optInt("Code") != 100000) {
                                ToastUtil.show(ChangePasswordActivity.this, json.optString("Msg"));
                                return;
                            }
                            // The Uniportal login keeps its password for the next start.
                            if (PreferenceUtil.getInt("third_int_type", 0) == 1) {
                                PublicTools.encryPsw(newPsw);
                            }
                            ToastUtil.show(ChangePasswordActivity.this, R.string.MsgUpdateSuccess);
                            finish();
                        } catch (JSONException e) {
                            ToastUtil.show(ChangePasswordActivity.this, R.string.MsgOperationFailed);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        ToastUtil.show(ChangePasswordActivity.this, R.string.MsgNetworkException);
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        mDialog.dismiss();
                    }
                });
    }
}
