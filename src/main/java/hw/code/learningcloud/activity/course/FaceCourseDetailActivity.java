/*
 * Shows the details of one face-to-face course and lets the user sign up for it. initVariables
 * reads the course id and list position from the intent and builds the shared progress dialog,
 * which initView then shows, so the dialog must exist before initView runs. loadData fetches the
 * details, and its callback fills the text views and sets the sign-up button. Tapping the button
 * posts a sign-up request; on success the button is locked and, if a list position was passed in,
 * a MessageEvent carrying the new label and that position goes out on EventBus. Both requests take
 * the API host and token from PreferenceUtil.
 */
package hw.code.learningcloud.activity.course;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.model.facecourse.FCDetailData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * FaceCourseDetailActivity
 * 面授课程详情
 */

public class FaceCourseDetailActivity extends AppBaseActivity{

    private ImageButton backButton;
    private String activityID;
    private Button facesigButton;//报名
    /**
     * Stays -1 when the starter sent no "position" extra; PostSign only posts its EventBus update
     * when the value is not -1.
     */
    private int position;

    /**
     * Shared by both requests: it is shown before each one and dismissed by that request's success
     * and error callbacks.
     */
    ProgressDialog progressBar;

    private TextView  descTv,learnDate,signDate,signNum,openNum,
            teacherName,region,coast,title;

    @Override
    protected void initVariables() {
        activityID=getIntent().getStringExtra("ActivityId");
        position=getIntent().getIntExtra("position",-1);
        progressBar = new ProgressDialog(this);
        progressBar.setMessage(getResources().getString(R.string.login_wait));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_facecoursedetail);
        // The detail request starts in loadData, and getCourseList's callbacks close this dialog.
        progressBar.show();
        descTv=(TextView) findViewById(R.id.id_facecoursedetail_desc);
        learnDate=(TextView) findViewById(R.id.id_facecoursedetail_learntime);
        signDate=(TextView) findViewById(R.id.id_facecoursedetail_signdata_tv);
        signNum=(TextView) findViewById(R.id.id_facecoursedetail_signnum_tv);
        openNum=(TextView) findViewById(R.id.id_facecoursedetail_opennum_tv);
        teacherName=(TextView) findViewById(R.id.id_facecoursedetail_teachername_tv);
        region=(TextView) findViewById(R.id.id_facecoursedetail_courseregion_tv);
        coast=(TextView) findViewById(R.id.id_facecoursedetail_coursemoney_tv);
        title=(TextView) findViewById(R.id.id_defulttitle_textview);
        facesigButton=(Button) findViewById(R.id.id_facesign_button);
        facesigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request, and PostSign's onError and onResponse
                // both dismiss it.
                progressBar.show();
                PostSign(activityID);
            }
        });

        backButton =  (ImageButton)findViewById(R.id.header_titlebar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceCourseDetailActivity.this.finish();
            }
        });


    }

    @Override
    protected void loadData() {
        // Despite its name, getCourseList fetches the details of the single activity given by
        // activityID.
        getCourseList(activityID);
    }

    //面授课详情报名
    public void PostSign(String ActivityId){
        // Nothing is sent when the network check fails.
        if(PublicTools.isNetworkOk()) {
            // The host is read from preferences with a built-in fallback, and the endpoint path is
            // appended to it. The token goes in a header, and the course is sent as SourceID with
            // SourceType fixed at "2".
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.learningcloud.example")+"/api/ReportData/SignUpFaceActivity")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("SourceID", ActivityId)
                    .params("SourceType", "2")
                    .params("authCode","")
                    .params("clientOS","Android")
                    .execute(new StringCallback() {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            progressBar.dismiss();
                            // Only an error whose message is exactly "8000101" leads to
                            // PublicTools.dodecy(); other errors just close the dialog.
                            if(e!=null&&"8000101".equals(e.getMessage())){
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            progressBar.dismiss();
                            if (s != null) {
                                // Only a msgCode of 1000 counts as success. Any other code leaves
                                // the button as it was and shows no message.
                                Entity result = new Gson().fromJson(s,
                                        Entity.class);
                                if (result.getMsgCode() == 1000) {
                                    Toast.makeText(FaceCourseDetailActivity.this,getResources().getString(R.string.facecourse_signed_success),Toast.LENGTH_SHORT).show();

                                    facesigButton.setText(getResources().getString(R.string.facecourse_signed2));
                                    // Turning off clicks stops a second sign-up request for the
                                    // same course.
                                    facesigButton.setClickable(false);
                                    if(position!=-1){
                                        // The event carries the label that was just set, so the
                                        // screen at this list position can show the same signed
                                        // text.
                                        EventBus.getDefault().post(new MessageEvent(facesigButton.getText().toString(),position));
                                    }

                                }
                            }
                        }

                    });
        }
    }

    /**
     * 获取面授课详情
     */
    public void getCourseList(String ActivityId){
        if(PublicTools.isNetworkOk()) {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST,"http://api.learningcloud.example")+"/api/Course/GetFaceCourseDetail")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("ActivityId",ActivityId)
                    .execute(new JsonCallback<FCDetailData>(FCDetailData.class) {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            progressBar.dismiss();
                            if(e!=null&&"8000101".equals(e.getMessage())){
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, FCDetailData normalPC, Request request, @Nullable Response response) {
                            // The dialog is dismissed before the null check, so it closes even
                            // when the body could not be parsed.
                            progressBar.dismiss();
                            if (normalPC != null) {

                                // Concatenating with "" makes a null name show as the text "null"
                                // instead of throwing.
                                title.setText(normalPC.getName()+"");
                                descTv.setText(Html.fromHtml(normalPC.getDesc()+""));
                                // The learning period is set only when both ends are non-empty;
                                // otherwise the view keeps its layout text. The sign-up period
                                // below follows the same rule.
                                if(!TextUtils.isEmpty(normalPC.getLearnStartTime())&&!TextUtils.isEmpty(normalPC.getLearnEndTime()))
                                learnDate.setText(PublicTools.StringToDate(normalPC.getLearnStartTime())+"-"+
                                        PublicTools.StringToDate(normalPC.getLearnEndTime()));
                                if(!TextUtils.isEmpty(normalPC.getStartDateTime())&&!TextUtils.isEmpty(normalPC.getEndDateTime()))
                                signDate.setText(PublicTools.StringToDate(normalPC.getStartDateTime())+"-"+
                                        PublicTools.StringToDate(normalPC.getEndDateTime()));
                                signNum.setText(normalPC.getSignCount()+"");
                                openNum.setText(normalPC.getLimitedNum()+"");
                                // Teacher names are joined with "、", and no separator is added
                                // after the last one. For example, ["A","B","C"] becomes "A、B、C"
                                // and ["A"] becomes "A".
                                StringBuilder td=new StringBuilder();
                                if(normalPC.getTeacherName()!=null) {
                                    for (int i = 0; i <normalPC.getTeacherName().size(); i++) {
                                        td.append(normalPC.getTeacherName().get(i));
                                        if(i!=normalPC.getTeacherName().size()-1){
                                            td.append("、");
                                        }
                                    }
                                    // When the teacher list is null, this view is left unchanged.
                                    teacherName.setText(td);
                                }
                                region.setText(normalPC.getAddress()+"");
                                coast.setText(normalPC.getPrice()+"");

                                // A course the user has already signed up for shows the signed
                                // label and can't be tapped. Otherwise the button shows the
                                // sign-up label and stays clickable.
                                if(normalPC.isSign()){
                                    facesigButton.setText(getResources().getString(R.string.facecourse_signed2));
                                    facesigButton.setClickable(false);
                                }else{
                                    facesigButton.setText(getResources().getString(R.string.facecourse_signed_ms));
                                }
                            }
                        }

                    });
        }
    }

}
