/*
 * Edits one name value, pre-filled from the intent extra "content". On submit, the value must be
 * non-empty; the dialog is then shown and two requests are chained. The first fetches the current
 * user info; the second posts a save that resends the fetched fields and sets both FullName and
 * NickName to the new value. A reply with Code 100000 stores the value as "nick_name", shows a
 * toast, and returns RESULT_OK with the extra "come". The content field is shared state: it is
 * written at start and on submit, then read by SSOPost and callbackIntent.
 */
package hw.code.learningcloud.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.user.CarrierInfoData;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserinfoActivity extends AppBaseActivity {
    private EditText        updateuserinfo_editor;
    private ImageView       backImgaeView;
    private TextView        submitButton;
    private TextView        title;
    /**
     * Holds the intent value until submit replaces it with the editor text. It is sent as both
     * FullName and NickName and returned under "come".
     */
    private String          content = "";
    private MPSWaitDialog   mDialog;

    /**
     * First step of the save chain. A null model ends the chain in this callback without calling
     * SSOPost.
     */
    public void getCarrierInfo() {
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/user/GetCurrInfo").execute(new GJsonCallback<CarrierInfoData>(CarrierInfoData.class) {
            @Override public void onResponse(boolean isFromCache, CarrierInfoData model, Request request, @Nullable Response response) {
                if (model != null) {
                    SSOPost(model);
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                Toast.makeText(UpdateUserinfoActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
                // Dismissing here matters because SSOPost, whose onAfter would otherwise close the
                // dialog, never runs on this path.
                mDialog.dismiss();
            }

        });
    }


    public void SSOPost(CarrierInfoData model) {
        // Each fetched value is turned into text by concatenating it with ""; a null value is
        // therefore sent as the text "null".
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://sso.example/mapi") + "/NewSsoService/basicinfo/save").params("Gender", model.getUserInfo()
                .getUser()
                .getGender() + "").params("Address", model.getUserInfo().getUserExtend().getAddress() + "").params("Job", model.getUserInfo().getUserExtend().getJob() + "").params("Education", model
                .getUserInfo()
                .getUserExtend()
                .getEducation() + "").params("GraduateSchool", model.getUserInfo().getUserExtend().getGraduateSchool() + "").params("Belief", model.getUserInfo()
                .getUserExtend()
                .getBelief() + "").params("PostCode", model.getUserInfo().getUserExtend().getPostCode() + "").params("Company", model.getUserInfo().getUserExtend().getCompany() + "").params("Description", model
                .getUserInfo()
                .getUser()
                .getDescription() + "").params("FullName", content).params("NickName", content).execute(new StringCallback() {
            @Override public void onResponse(boolean isFromCache, String str, Request request, @Nullable Response response) {
                // Returning early still lets onAfter dismiss the dialog.
                if (str == null) {
                    return;
                }
                System.out.println("SAVE----->" + str);
                JSONObject json = null;
                try {
                    json = new JSONObject(str);
                    String msg = json.optString("Msg", "");
                    // A missing Code defaults to 0 and counts as failure; only exactly 100000
                    // succeeds. For example, {"Code":100000} saves, while {"Msg":"x"} shows the
                    // failure toast with "x".
                    int state = json.optInt("Code", 0);
                    if (state != 100000) {
                        Toast.makeText(UpdateUserinfoActivity.this, "2131230931" + msg, Toast.LENGTH_SHORT).show();
                    } else {
                        //保存NickName
                        PreferenceUtil.commitString("nick_name", content);

                        Toast.makeText(UpdateUserinfoActivity.this, getResources().getString(R.string.MsgUpdateSuccess), Toast.LENGTH_SHORT).show();
                        callbackIntent();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                Toast.makeText(UpdateUserinfoActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            // Runs after either outcome, so the dialog closes on success, on error and on an
            // unparsable reply.
            @Override
            public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void initVariables() {
        // Calls getString on getExtras() directly, so the starting intent must carry extras.
        content = getIntent().getExtras().getString("content");
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, new MPSWaitDialog.OnDialogCancelListener() {
            @Override public void onCancel() {
                OkHttpUtils.getInstance().cancelTag(this);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_updateuserinfo);
        backImgaeView = (ImageView) findViewById(R.id.header_titlebar_back);
        submitButton = (TextView) findViewById(R.id.header_titlebar_submittext);
        backImgaeView.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                finish();
            }
        });
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // content takes the new value before any request, so SSOPost and callbackIntent
                // use the edited text.
                content = updateuserinfo_editor.getText().toString();

                // TextUtils.isEmpty blocks only "" here, since getText().toString() does not
                // return null; " " passes.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(UpdateUserinfoActivity.this, R.string.MsgNameNotEmpty, Toast.LENGTH_SHORT).show();
                    return;
                }
                mDialog.show();
                getCarrierInfo();
            }
        });
        // Assigned after the submit listener is attached; this works because the listener reads
        // the editor only when clicked, after initView has returned.
        updateuserinfo_editor = (EditText) findViewById(R.id.updateuserinfo_editor);
        updateuserinfo_editor.setText(content);

        title = (TextView) findViewById(R.id.id_defulttitle_textview);
        title.setText(getResources().getString(R.string.Update));
    }

    /**
     * Sends content back to the caller as "come" under RESULT_OK, then closes; the class set on
     * the intent does not start anything, because the intent is only passed to setResult.
     */
    private void callbackIntent() {
        Intent couponIntent = new Intent();
        couponIntent.setClass(this, UserInfoActivity.class);
        couponIntent.putExtra("come", content + "");
        setResult(RESULT_OK, couponIntent);
        finish();
    }

    /**
     * Nothing loads up front; network work starts only from the submit click.
     */
    @Override
    protected void loadData() {
    }
}
