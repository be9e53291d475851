/*
 * Shows a questionnaire's summary screen and opens its question page when the user submits.
 * initVariables registers with EventBus and reads the questionnaire and courseware ids from the
 * launching intent into static fields. loadData requests the summary list. The first entry fills
 * the description, time window, answer counts and title, and keeps the start and end strings for
 * later. The submit button first checks the current time against that window. It then shows a
 * progress dialog and requests the question data, and on code 100000 hands the raw JSON and title
 * to QuestionDetailActivity. A "Finish" event closes this screen, and onDestroy unregisters it
 * from the bus.
 */
package hw.code.learningcloud.questionnaire;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.questionnaire.model.QuestionInfoData;
import hw.code.learningcloud.questionnaire.model.QuestionRootBean;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.BaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionMainActivity extends BaseActivity {
    private TextView detailTv;  //问卷详情
    private TextView dateTv; //问卷有效时间
    private String currentDate; //当前时间
    private TextView peopleTv; //回答问卷人数
    private Button submitBtn; //立即提交
    /**
     * Static, so these are read through the class rather than an instance; both ids go as request
     * parameters to the summary and question requests.
     */
    public static String infoId; //问卷id
    public static String coursewareId; //课件id
    private ProgressDialog materialDialog;
    private String jsonData;
    private TextView titleText;
    private ImageButton backBtn;
    private String title; //问卷名称
    /**
     * Local time strings built from the summary's UTC values. They are empty when the server sends
     * no date and null until a summary response arrives.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void initVariables() {
        // Paired with the unregister in onDestroy; registering is what lets a posted Finish event
        // close this screen.
        EventBus.getDefault().register(this);
        infoId = getIntent().getStringExtra("questionInfoId");
        coursewareId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_question_main);
        // Covers only the question request: the submit click shows it, and it is dismissed either
        // on the no-network return or in onAfter.
        materialDialog = new ProgressDialog(this);
        //set cancel outside
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setMessage(getResources().getString(R.string.Loading));
        detailTv = (TextView) findViewById(R.id.question_main_detail);
        dateTv = (TextView) findViewById(R.id.question_main_time);
        peopleTv = (TextView) findViewById(R.id.question_main_people);
        submitBtn = (Button) findViewById(R.id.question_main_submit);
        titleText=(TextView)findViewById(R.id.id_defulttitle_textview);
        backBtn=(ImageButton)findViewById(R.id.header_titlebar_back);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and request only happen when the current time falls inside the survey
                // window; otherwise compareDate has already shown a toast.
                if(compareDate()) {
                    materialDialog.show();
                    getQuestionDetailData(); //点击进入问卷详情
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Parses start, end and the current time with the same minute-precision pattern and compares
     * milliseconds. The comparisons are strict, so a current time equal to the start or end still
     * counts as open. One minute before the start yields false with SurveyNotStart, and one minute
     * after the end yields false with SurveyFinished.
     */
    private boolean compareDate(){
        currentDate = TimeUtils.getCurrierDate();//获取当前时间
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        Date date2 = null;
        Date date3 = null;
        try {
            date1 = simpleDateFormat.parse(startDate);
            date2 = simpleDateFormat.parse(endDate);
            date3 = simpleDateFormat.parse(currentDate);

            if (date3.getTime() < date1.getTime()) {
                ToastUtil.show(this,R.string.SurveyNotStart);
                return false;
            }

            if (date3.getTime() > date2.getTime()) {
                ToastUtil.show(this,R.string.SurveyFinished);
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void loadData() {
        getQuestionData(); //获取问卷列表
    }

    /*获取问卷列表*/
    public void getQuestionData() {
        //判断网络
        if (!PublicTools.isNetworkOk()){
            // With no network the summary is not requested at all, and the views keep their layout
            // defaults.
            return;
        }
        // Both requests send the same token, user id, environment and language headers, read from
        // preferences; tag(this) labels the call with this activity.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+ "/surv/GetSurvData")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken",""))
                .headers("x-api-userid", PreferenceUtil.getString("user_id",""))
                .headers("x-api-env", "prod")
                .headers("x-api-lang", "zh-cn")
                .params("coursewareId",""+coursewareId)
                .params("infoId", infoId)
                .tag(this)
                .execute(new GJsonCallback<List<QuestionInfoData>>(new TypeToken<List<QuestionInfoData>>(){}.getType()) {

                    // Failures are ignored: the views stay as laid out and startDate and endDate
                    // stay null.
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<QuestionInfoData> questionInfoDatas, Request request, @Nullable Response response) {
                        // Only the first entry of the list is shown; a null or empty list changes
                        // nothing.
                        if (questionInfoDatas != null && questionInfoDatas.size() != 0) {
                            String infoRemark = TextUtils.isEmpty(questionInfoDatas.get(0).getInfoRemark()) ? "" : questionInfoDatas.get(0).getInfoRemark();
                            detailTv.setText(Html.fromHtml(infoRemark,null,new TextTagHandler())); //html转换
                            // These strings are what compareDate later parses with the yyyy-MM-dd
                            // HH:mm pattern. If TimeUtils produced another shape, parsing would
                            // fail and the submit would go through.
                            startDate = TextUtils.isEmpty(questionInfoDatas.get(0).getStartDateTime())?"":TimeUtils.getTimeStringNotToLoc(TimeUtils.utc2Local(questionInfoDatas.get(0).getStartDateTime()));
                            endDate = TextUtils.isEmpty(questionInfoDatas.get(0).getEndDateTime())?"":TimeUtils.getTimeStringNotToLoc(TimeUtils.utc2Local(questionInfoDatas.get(0).getEndDateTime()));

                            dateTv.setText(startDate + "—" + endDate);
                            //answer Number/peopleNumber
                            peopleTv.setText(questionInfoDatas.get(0).getCompleteCount() + "/" + questionInfoDatas.get(0).getEnrollCount());
                            // Concatenating with an empty string turns a null name into the text
                            // "null" instead of throwing.
                            titleText.setText(""+questionInfoDatas.get(0).getInfoName());
                            title=""+questionInfoDatas.get(0).getInfoName();
                            //判断是否提交
                            if (questionInfoDatas.get(0).isJoin()) {
                                submitBtn.setVisibility(View.GONE); //已提交
                            } else {
                                submitBtn.setVisibility(View.VISIBLE); //未提交
                            }
                        }
                    }
                });
    }

    /*点击进入问卷详情*/
    public void getQuestionDetailData() {

        if (!PublicTools.isNetworkOk()){
            // The submit click already showed the dialog, so this early return must close it.
            materialDialog.dismiss();
            return;
        }

        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+ "/surv/GetSurvQuetsionData").headers("x-api-token", PreferenceUtil.getString("Gtoken",""))
                .headers("x-api-userid", PreferenceUtil.getString("user_id",""))
                .headers("x-api-env", "prod")
                .headers("x-api-lang", "zh-cn")
                .params("coursewareId",""+coursewareId)
                .params("infoId", infoId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Closes the dialog shown by the submit click once this request is done.
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                        if (s != null) {
                            try {
                                // Parse failures, including a body that yields no bean, are caught
                                // and only logged, so no toast appears in that case.
                                QuestionRootBean bean = new Gson().fromJson(s, QuestionRootBean.class);
                                // 100000 is treated as success. The unparsed response string goes
                                // on as JsonData, so the question screen reads the same JSON,
                                // along with the title taken from the summary.
                                if (bean.getCode() == 100000) {
                                    Intent intent = new Intent(QuestionMainActivity.this, QuestionDetailActivity.class);
                                    intent.putExtra("JsonData", s);
                                    intent.putExtra("Title", title);
                                    startActivity(intent);
                                }else{
                                    ToastUtil.show(QuestionMainActivity.this, R.string.MsgNetworkException);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    /**
     * With no threadMode, EventBus calls this on the posting thread, whatever the method name
     * says; any event other than Finish is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getEvent().equals("Finish")) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initVariables so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
