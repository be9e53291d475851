/*
 * Shows an exam's summary before it starts and launches the exam. initVariables reads the exam,
 * activity and courseware ids from the intent, registers with EventBus and builds the wait dialog
 * that initView then shows, so initVariables must run first. loadData requests the paper info,
 * keeps the first list entry in examInfoDatas and renders it through setData; only that field
 * gates the start button. Starting fetches the question list and, if it is non-empty, passes both
 * the info and the questions to ExamActivity. A "RefreshExamHome" event, posted when
 * ExamResultActivity exits, repeats the info request so attempts and pass state are current.
 */
package hw.code.learningcloud.examination;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.StringUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamHomeActivity extends AppBaseActivity {

    private TextView examinfonameTv;
    private TextView examtimeTv;
    private TextView examtotalscoreTv;
    private TextView examcountTv;
    private TextView allowcountTv;
    private TextView passscoreTv;
    private TextView ispassexamTv;
    private TextView examtimelimitTv;
    private Button btn_startexam;

    private MPSWaitDialog mDialog;
    /**
     * Static, so every instance shares these ids and each new ExamHomeActivity overwrites them in
     * initVariables; both requests send all three as query parameters.
     */
    public static String examId, activityId, activityCoursewareId;

    //获得考试信息
    private ExamInfoData examInfoDatas;

    @Override
    protected void initVariables() {
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives MessageEvent posts.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        examId = intent.getStringExtra("examid");
        activityId = intent.getStringExtra("activityId");
        activityCoursewareId = intent.getStringExtra("activityCoursewareId");
        // Created here rather than in initView so that initView's mDialog.show() has a dialog; the
        // same dialog is reused for the question-list request and for refreshes.
        mDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_home);
        examinfonameTv = findViewById(R.id.tv_examinfoname);
        examtimeTv = findViewById(R.id.tv_examtime);
        examtotalscoreTv = findViewById(R.id.tv_examtotalscore);
        examcountTv = findViewById(R.id.tv_examcount);
        allowcountTv = findViewById(R.id.tv_allowcount);
        passscoreTv = findViewById(R.id.tv_passscore);
        ispassexamTv = findViewById(R.id.tv_ispassexam);
        examtimelimitTv = findViewById(R.id.tv_examtimelimit);

        btn_startexam = findViewById(R.id.btn_startexam);

        findViewById(R.id.header_titlebar_back).setOnClickListener(this::onBackClick);
        btn_startexam.setOnClickListener(this::onStartExamClick);

        ((TextView) findViewById(R.id.id_defulttitle_textview)).setText(getResources().getString(R.string.Exam));
        // This dialog covers the first info request. The request's onAfter dismisses it, or
        // getExamInfoData when offline.
        mDialog.show();
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing until the info request has stored examInfoDatas, so a tap before loading or
     * after a failed request is ignored. An AllowExamTerminal of 2 only shows the MsgExamPlatform
     * toast; any other value shows the dialog, which getQuestionList dismisses in every outcome.
     */
    void onStartExamClick(View view) {
        if (examInfoDatas != null) {
            if (examInfoDatas.getAllowExamTerminal() == 2) {
                ToastUtil.show(ExamHomeActivity.this, getResources().getString(R.string.MsgExamPlatform));
            } else {
                mDialog.show();
                getQuestionList();
            }
        }
    }

    @Override
    protected void loadData() {
        getExamInfoData();
    }

    /**
     * When the network check fails, the dialog is dismissed at once and no request is made, so the
     * views keep their layout defaults and examInfoDatas stays as it was. Otherwise the GET goes
     * to the GAPIHOST preference plus the paper-info path, and GJsonCallback parses the body into
     * a list of ExamInfoData.
     */
    private void getExamInfoData() {
        if (!PublicTools.isNetworkOk()) {
            mDialog.dismiss();
            return;
        }
        ((GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/exam/GetExaminationPaperInfo")
                .params("activityId", activityId)
                .params("activityCoursewareId", activityCoursewareId)
                .params("examId", examId)
        )
                .execute(new GJsonCallback<List<ExamInfoData>>(new TypeToken<List<ExamInfoData>>() {
                }.getType()) {

                    // Runs after success or failure alike, so the dialog opened by initView,
                    // onStartExamClick or a refresh event never stays up.
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable List<ExamInfoData> examInfoDatas, Call call, @Nullable Response response, @Nullable Exception e) {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, List<ExamInfoData> examInfoDatas, Request request, @Nullable Response response) {
                        // A null or empty list leaves the previous examInfoDatas and views
                        // unchanged; only the first entry is used.
                        if (examInfoDatas != null && examInfoDatas.size() > 0) {
                            ExamHomeActivity.this.examInfoDatas = examInfoDatas.get(0);
                            setData();
                        }
                    }
                });
    }

    /**
     * Like getExamInfoData, this returns early with the dialog dismissed when the network check
     * fails.
     */
    private void getQuestionList() {
        if (!PublicTools.isNetworkOk()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            return;
        }
        ((GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/exam/GetQuestionList")
                .params("activityId", activityId)
                .params("activityCoursewareId", activityCoursewareId)
                .params("examId", examId)
        )
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // The body is an envelope with Msg, Code and Data. optString turns a Data
                        // array into its JSON text, which Gson then parses into ExamDetailData
                        // entries; a missing Data gives an empty string, for which Gson returns
                        // null, so nothing is launched.
                        if (null != s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String msg = jsonObject.optString("Msg", "");
                                int code = jsonObject.optInt("Code", 0);
                                String result = jsonObject.optString("Data", "");
                                // Only Code 100000 leads on to the exam; any other code shows Msg
                                // if it is present, and a malformed body is only logged, leaving
                                // the user on this screen.
                                if (code == 100000 && result != null) {
                                    List<ExamDetailData> examDetailData = new Gson().fromJson(result, new TypeToken<List<ExamDetailData>>() {
                                    }.getType());
                                    if (examDetailData != null && examDetailData.size() > 0) {
                                        // Set to true just before ExamActivity is started; nothing
                                        // in this class resets it.
                                        PreferenceUtil.commitBoolean("is_in_exam", true);
                                        Intent intent = new Intent(ExamHomeActivity.this, ExamActivity.class);
                                        Bundle bundle = new Bundle();
                                        // Both objects travel through the Bundle as Serializable,
                                        // which is why ExamInfoData implements Serializable and
                                        // the parsed list is cast.
                                        bundle.putSerializable("examInfoDatas", examInfoDatas);
                                        bundle.putSerializable("examDetailData", (Serializable) examDetailData);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                } else if (!TextUtils.isEmpty(msg)) {
                                    // Only the text before the first "(" is shown: "Closed (E12)"
                                    // becomes "Closed ", and a message starting with "(" gives an
                                    // empty toast.
                                    ToastUtil.show(ExamHomeActivity.this, msg.split("\\(")[0]);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty string only when both times are empty; otherwise each is converted with
     * TimeUtils.utc2Local from the server's "yyyy-MM-dd'T'HH:mm:ss" form to "yyyy-MM-dd HH:mm:ss"
     * and the pair is wrapped as "(start ~ end)". The offset is the "timezone" preference parsed
     * as a double, default "0".
     */
    private String getClrarTime(String start, String end) {
        StringBuilder sTime = new StringBuilder();
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            return sTime.toString();
        }
        double offset = Double.parseDouble(PreferenceUtil.getString("timezone", "0"));
        sTime.append("(" + TimeUtils.utc2Local(start, offset, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        + " ~ " + TimeUtils.utc2Local(end, offset, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        + ")"
        );
        return sTime.toString();
    }

    /**
     * Fills every summary view from examInfoDatas and reveals the start button, which stays hidden
     * until info has loaded. Scores are doubles, so a pass score of 60 prints as "60.0".
     */
    private void setData() {
        examinfonameTv.setText("" + examInfoDatas.getExamInfoName());

        btn_startexam.setVisibility(View.VISIBLE);

        examtimeTv.setText(setTextColor(getResources().getString(R.string.ExamDuration), "" + examInfoDatas.getExamTime()));

        examtotalscoreTv.setText(setTextColor(getResources().getString(R.string.ExamScore2), "" + examInfoDatas.getExamTotalScore()));

        // An ExamCount of 0 means unlimited, both for the total here and for the remaining count
        // below.
        examcountTv.setText(setTextColor(getResources().getString(R.string.ExamNum2), (examInfoDatas.getExamCount() == 0) ? getString(R.string.Unlimited) : ("" + examInfoDatas.getExamCount())));

        if (examInfoDatas.getExamCount() == 0) {
            allowcountTv.setText(setTextColor(getResources().getString(R.string.TimesLeft2), getString(R.string.Unlimited)));
        } else {
            // Remaining attempts are clamped at zero: with ExamCount 3 and CompleteCount 1 it
            // shows 2, with CompleteCount 5 it shows 0.
            allowcountTv.setText(setTextColor(getResources().getString(R.string.TimesLeft2), "" + Math.max(examInfoDatas.getExamCount() - examInfoDatas.getCompleteCount(), 0)));
        }

        if (examInfoDatas.getIsShowPassScore()) {
            passscoreTv.setText(setTextColor(getResources().getString(R.string.PassScore), "" + examInfoDatas.getPassScore()));
        } else {
            passscoreTv.setText(setTextColor(getResources().getString(R.string.PassScore2), getString(R.string.Invisible)));
        }

        // Pass state is hidden when IsShowPass is false; otherwise the best score decides and a
        // tie passes, e.g. MaxResultTotalScore 60 with PassScore 60 shows passed.
        if (!examInfoDatas.getIsShowPass()) {
            ispassexamTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass), getString(R.string.Invisible),"#ed5260"));
        } else if (examInfoDatas.getMaxResultTotalScore() >= examInfoDatas.getPassScore()) {
            ispassexamTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass), getResources().getString(R.string.PassedExam),"#ed5260"));
        } else {
            ispassexamTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass), getResources().getString(R.string.NotPassedExam),"#ed5260"));
        }

        examtimelimitTv.setText(getClrarTime(examInfoDatas.getStartDateTime(),examInfoDatas.getEndDateTime()));
    }

    /**
     * Formats the label with one or two values and colors the first occurrence of each value in
     * the result. Example: label "Duration: %s min" with "90" gives "Duration: 90 min" and colors
     * characters 10 to 12. With one value the second span is empty at index 0, so only the first
     * value is colored.
     */
    private SpannableStringBuilder setTextColor(String view, String... strs) {
        String content = "";
        String examtime = "";
        String examtotal = "";
        if (strs.length == 1) {
            examtime = strs[0];
            content = String.format(view, strs[0]);
        }
        if (strs.length == 2) {
            examtime = strs[0];
            examtotal = strs[1];
            content = String.format(view, strs[0], strs[1]);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan examTimeSpan = new ForegroundColorSpan(getResources().getColor(R.color.numberShiHuang));
        ForegroundColorSpan examTotalSpan = new ForegroundColorSpan(getResources().getColor(R.color.numberShiHuang));
        int startIndex = content.indexOf(examtime);
        stringBuilder.setSpan(examTimeSpan, startIndex, startIndex + examtime.length(), Spanned.SPAN_INTERMEDIATE);
        int startTotalIndex = content.indexOf(examtotal);
        stringBuilder.setSpan(examTotalSpan, startTotalIndex, startTotalIndex + examtotal.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        if (messageEvent.getEvent().equals("RefreshExamHome")) {
            if (mDialog!=null) mDialog.show();
            getExamInfoData();
        }
    }
}
