/*
 * Runs a course enrollment flow as soon as it is constructed: the constructor builds a code-entry
 * dialog and a progress dialog, then picks one of three paths by type and signType. Every path
 * ends in PostSign, which posts sourceId, type and code to the enroll endpoint and shows a toast
 * chosen by the returned enroll code. The completion listener receives 1000 on success and 2000 on
 * any other reported outcome, so it must be set right after construction, before the response can
 * arrive. Both dialogs are closed when the request finishes, whatever its result.
 */
package hw.code.learningcloud.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.OnSignUpComplate;
import hw.code.learningcloud.model.SignRootBean;
import hw.code.learningcloud.tools.PublicTools;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 报名工具类
 */


public class SignUpUtil implements View.OnClickListener {

    private Dialog  bindDialog;
    private EditText       accountDialog;
    private OnSignUpComplate onCompelete;



    private   ProgressDialog     progressBar;
    private Context context;
    private String activityID;
    private  int type;//1.需要验证码报名 2.不需要验证码报名和匿名 3 公示班
    /**
     * Second mode flag, read only by doWhatSignUp: 2 forces the code dialog and 3 posts at once
     * with no code.
     */
    private int signType;

    public SignUpUtil(Context context, String activityID, int type, int signType) {
        this.context=context;
        this.type=type;
        this.activityID=activityID;
        this.signType=signType;
        initDialog();
        doWhatSignUp();
    }


    /**
     * 发送报名请求
     * @param courseID
     * @param code
     */
    private void PostSign(String courseID, String code) {
        // The progress dialog cannot be cancelled by the user, so every exit path must dismiss it;
        // with no network it is closed again at once and nothing is sent.
        progressBar.show();
        if (!PublicTools.isNetworkOk()){
            progressBar.dismiss();
            return;
        }
        PostRequest heightPost= (PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/plan/enroll")
                .params("sourceId",courseID)
                .params("type",type+"")
                .params("code",code)
                .tag(this);
        heightPost.execute(new StringCallback() {
            @Override
            public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                // Runs after success and failure alike, so the progress and code dialogs close
                // even when the request errors or returns nothing.
                progressBar.dismiss();
                bindDialog.dismiss();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // A null body ends handling silently, with no toast and no callback to the
                // completion listener.
                if (s==null){
                    return;
                }

                try {
                    SignRootBean bean=new Gson().fromJson(s, SignRootBean.class);
                    if (bean!=null){
                        // Maps the enroll code to a message: -3 code already used, -1 wrong code,
                        // 0 course not found, 1 enrolled, anything else failed. If getData()
                        // returns null the call throws, and the catch below only prints it, so
                        // neither toast nor callback happens.
                        switch (bean.getData().getEnrollCode()){
                            case -3:
                                Toast.makeText(context,context.getResources().getString(R.string.MsgCodeAlreadyUsed),Toast.LENGTH_SHORT).show();
                                onCompelete.postCompelete(2000);
                                break;
                            case -1:
                                Toast.makeText(context, context.getResources().getString(R.string.MsgWrongCode), Toast.LENGTH_SHORT).show();
                                onCompelete.postCompelete(2000);
                                break;
                            case 0:

                                Toast.makeText(context,  context.getResources().getString(R.string.MsgNotFoundCourse), Toast.LENGTH_SHORT).show();
                                onCompelete.postCompelete(2000);
                                break;
                            case 1://报名成功
                                Toast.makeText(context,  context.getResources().getString(R.string.MsgEnrollSuccess), Toast.LENGTH_SHORT).show();
                                // Success is the only branch that reports 1000; every other
                                // outcome, including a null bean, reports 2000.
                                onCompelete.postCompelete(1000);

                                break;
                            default://报名失败
                                Toast.makeText(context, context.getResources().getString(R.string.MsgEnrollFailed), Toast.LENGTH_SHORT).show();
                                onCompelete.postCompelete(2000);
                                break;
                        }
                    }else{
                        Toast.makeText(context, context.getResources().getString(R.string.MsgEnrollFailed), Toast.LENGTH_SHORT).show();
                        onCompelete.postCompelete(2000);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private void creatDialog() {

        // Asks the user to confirm before enrolling; the supplied listener posts activityID with
        // an empty code and closes the dialog, and the other listener slot is null.
        new ASimpleDialog().getASimpleDialog(context,context.getResources().getString(R.string.Tip),context.getResources().getString(R.string.ConfirmEnroll), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PostSign(activityID,"");
                dialog.dismiss();
            }
        },null).show();
    }

    /**
     * 开始报名
     */

    private void doWhatSignUp() {
        // This test runs first, so type 1 with signType 3 still shows the code dialog instead of
        // posting directly.
        if (type==1||signType==2) {//需要验证码然后显示不同的报名页面
                bindDialog.show();
        } else  if (signType==3){
           PostSign(activityID,"");//公示班报名
        }else{
            creatDialog();
        }
    }


    private void initDialog() {

        // Built only once; PostSign and doWhatSignUp rely on bindDialog and progressBar created
        // here, which is why the constructor calls this before doWhatSignUp.
        if (bindDialog==null){

            View view= LayoutInflater.from(context).inflate(R.layout.layout_course_sqm_dialog,null);
            accountDialog= (EditText) view.findViewById(R.id.id_bind_account_editText);
            Button submitBtn= (Button) view.findViewById(R.id.id_bind_submit);
            bindDialog=new Dialog(context,R.style.Custom_Dialog_Theme);
            bindDialog.setCanceledOnTouchOutside(true);
            accountDialog.setOnClickListener(this);
            submitBtn.setOnClickListener(this);
            bindDialog.setContentView(view);
            progressBar=new ProgressDialog(context);
            progressBar.setCancelable(false);
            progressBar.setMessage(context.getResources().getString(R.string.Loading));
            progressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    OkHttpUtils.getInstance().cancelTag(this);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.id_bind_submit:
                // Both the input field and the submit button report here, but only the submit id
                // sends a request; the typed text, even if empty, is sent as the code without
                // local checks.
                String accountText = accountDialog.getText().toString();
                PostSign(activityID,accountText);
                break;
            default:
                break;
        }
    }
    //点击完成后做一些事情
    public void setPostCompeleteListener(OnSignUpComplate onCompelete){
        this.onCompelete=onCompelete;
    }
}
