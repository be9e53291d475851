/*
 * Lets a user create an account from an e-mail and password: clicks are validated, the register
 * request goes to the SSO host, and on success SSOHelper logs in with the same credentials and
 * reports back through the ISSOResult methods here. The wait dialog shown by register is closed by
 * whichever callback ends the chain, and a successful user-info load opens WelcomeActivity and
 * finishes the host activity.
 */
package hw.code.learningcloud.sso;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.WelcomeActivity;
import hw.code.learningcloud.activity.user.RegisterAgreementActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.sso.utils.ISSOResult;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseFragment;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Register tab: signs up with an e-mail and password once the terms are agreed, then logs in with
 * them. With an "openId" argument (a third-party account) the new account is bound to it.
 */
public class EmailRegisterFragment extends BaseFragment implements View.OnClickListener, ISSOResult {
    private EditText emailEdt, passwordEdt;
    private Button registerBtn;
    private MPSWaitDialog mDialog;
    /**
     * Created in onViewCreated with this fragment as its ISSOResult, so login progress comes back
     * to the callbacks below.
     */
    private SSOHelper ssoHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_emailregister, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ssoHelper = new SSOHelper(getContext(), this);
        // One dialog reused for the whole register-then-login chain.
        mDialog = new MPSWaitDialog(getContext(), getResources().getString(R.string.Loading), true, null);
        emailEdt = (EditText) view.findViewById(R.id.register_email);
        passwordEdt = (EditText) view.findViewById(R.id.register_password);
        registerBtn = (Button) view.findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
        view.findViewById(R.id.register_terms).setOnClickListener(this);
        // Signing up is possible only once the terms are agreed.
        ((CheckBox) view.findViewById(R.id.register_agree)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                registerBtn.setEnabled(b);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every other click is treated as the register button.
        if (v.getId() == R.id.register_terms) {
            startActivity(new Intent(getActivity(), RegisterAgreementActivity.class));
            return;
        }
        // Only the e-mail is trimmed; the password is sent exactly as typed, spaces included.
        final String email = emailEdt.getText().toString().trim();
        final String password = passwordEdt.getText().toString();
        // Checks run in order and stop at the first failure: empty fields, e-mail format, then
        // length, so a five-character password such as "abc12" gets only the length message.
        if (email.equals("") || password.equals("")) {
            ToastUtil.show(getContext(), R.string.MsgNotEmpty);
        } else if (!PublicTools.emailValidation(email)) {
            ToastUtil.show(getContext(), R.string.MsgEmailWrongFormat);
        } else if (password.length() < 6) {
            ToastUtil.show(getContext(), R.string.MsgPasswordFormat);
        } else {
            register(email, password);
        }
    }

    private void register(final String email, final String password) {
        mDialog.show();
        Bundle args = getArguments();
        // Missing arguments or a missing openId mean a plain registration, sent with OpenId "" and
        // Type 0.
        String openId = args == null ? null : args.getString("openId");
        String ssoHost = SSOHelper.ssoHost(getContext());
        OkHttpUtils.post(ssoHost + "/NewSsoService/EmailRegister")
                .params("Email", email)
                .params("Password", password)
                .params("OpenId", openId == null ? "" : openId)
                .params("Type", thirdType(args) + "")
                .execute(new GJsonCallback<String>(String.class) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // A taken address answers with the code GJsonCallback shows itself and no
                        // data.
                        if (s == null) {
                            mDialog.dismiss();
                            return;
                        }
                        // Logs in with the credentials just registered; isFromScan false means no
                        // scan-related carrier event is posted, and the dialog stays up until a
                        // callback closes it.
                        ssoHelper.doLogin(email, password, false);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Ends the chain here; no login is attempted.
                        mDialog.dismiss();
                        ToastUtil.show(getContext(), e != null ? e.getMessage() : getString(R.string.MsgNetworkException));
                    }
                });
    }

    /**
     * The third-party platform type of the account being bound, 0 for none: "qq" is 2 and
     * "facebook" 4, as RegisterActivity maps them.
     */
    private static int thirdType(Bundle args) {
        String thirdName = args == null ? null : args.getString("thirdName");
        // The literal comes first, so a null name falls through to 0 without an exception.
        if ("qq".equals(thirdName)) {
            return 2;
        }
        return "facebook".equals(thirdName) ? 4 : 0;
    }

    @Override
    public void onLoginError() {
        mDialog.dismiss();
        if (isAdded()) {
            ToastUtil.show(getContext(), R.string.MsgNetworkException);
        }
    }

    @Override
    public void onLoginErrorDismiss() {
        mDialog.dismiss();
    }

    @Override
    public void onGetInfoSuccess() {
        // The callback may arrive after the fragment has left its activity.
        if (getActivity() == null) {
            return;
        }
        // The fromLogin extra goes to WelcomeActivity; finishing the host removes the register
        // screen from the back stack.
        startActivity(new Intent(getContext(), WelcomeActivity.class).putExtra("fromLogin", true));
        getActivity().finish();
    }

    @Override
    public void onGetInfoError() {
        if (isAdded()) {
            ToastUtil.show(getContext(), R.string.MsgNetworkException);
        }
    }

    @Override
    public void onGetInfoAfter() {
        mDialog.dismiss();
    }
}
