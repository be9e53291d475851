/*
 * Shows the outcome of a finished exam from the first ExamResultData passed in the intent,
 * together with ids used to build a report address. loadData fills the views, hiding the pass
 * state, score or pass score when the matching flag is off. The detail button opens
 * MyExamResultActivity with the address from getExamResultPath and is wired only when IsShowDetail
 * is true. The back button, the try-again button and the hardware back key all end in exit().
 */
package hw.code.learningcloud.examination;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.constant.TransferConstant;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.event.RefreshEvent;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.exam.MyExamResultActivity;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.LogUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the result of a finished exam. Every way out goes through exit(), which tells
 * ExamHomeActivity and the My exams lists to reload attempts and pass state.
 */
public class ExamResultActivity extends AppBaseActivity {

    private ImageButton backBtn;
    private TextView title;
    private TextView isPassedTv;
    private TextView examTitleTv;
    private TextView examScoreTv;
    private TextView examTotalScoreTv;
    private TextView passScoreTv;
    private TextView allowExamTimesTv;
    private TextView examTimesTv;
    private Button showDetailBtn;
    private Button tryAgainBtn;
    /**
     * Only the first element is displayed; an empty list leaves the layout's default text and
     * title.
     */
    private List<ExamResultData> examResultDatas;
    private String examResultId;
    private String examId;
    private String testPaperId;

    // Carrier codes starting with "1" use the CN host, all others the EN host
    private String changeArea() {
        String Carrcode = PreferenceUtil.getString("CarrierCode", "");
        String adress;
        if (Carrcode.startsWith("1")) {
            adress = "https://cn.learning.example/";
        } else {
            adress = "https://en.learning.example/";
        }
        return adress;
    }

    /**
     * Builds the report address from changeArea()'s host, the report path, fixed display options,
     * the language code from PublicTools.getLanguageType2 and the result, paper and exam ids; an
     * id that is null is appended as the text "null".
     */
    private String getExamResultPath() {
        StringBuilder path = new StringBuilder();
        String type = PublicTools.getLanguageType2();
        path.append(changeArea()+"mgmt/Report/PreviewTestByPaper?")
                .append("displayscript=show&displayvalue=none")
                .append("&printLanguage=")
                .append(type)
                .append("&erId=")
                .append(examResultId)
                .append("&TestPaperID=")
                .append(testPaperId)
                .append("&ExamId=")
                .append(examId);
        LogUtils.d("TEST PATH", path.toString());
        return path.toString();
    }


    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // An intent without extras makes getExtras() return null; the exception is caught, the
        // list is set empty so loadData shows nothing, and the three ids stay null because their
        // lines are skipped.
        try {
            examResultDatas = (List<ExamResultData>) intent.getExtras().getSerializable("examResultData");
            examResultId = intent.getStringExtra("examResultId");
            examId = intent.getStringExtra("examId");
            testPaperId = intent.getStringExtra("testPaperId");
        } catch (Exception e) {
            e.printStackTrace();
            examResultDatas = new ArrayList<ExamResultData>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_result);

        title = findViewById(R.id.id_defulttitle_textview);
        backBtn = findViewById(R.id.header_titlebar_back);
        isPassedTv = findViewById(R.id.result_isPassed);
        examTitleTv = findViewById(R.id.result_examTitle);
        examScoreTv = findViewById(R.id.result_examScore);
        examTotalScoreTv = findViewById(R.id.result_examTotalScore);
        passScoreTv = findViewById(R.id.result_passScore);
        allowExamTimesTv = findViewById(R.id.result_allowExamTimes);
        examTimesTv = findViewById(R.id.result_examTimes);
        showDetailBtn = findViewById(R.id.btn_showDetail);
        tryAgainBtn = findViewById(R.id.btn_tryAgain);

        // Only back and try again are wired here; the detail button is wired in loadData once the
        // flags are known.
        backBtn.setOnClickListener(this::onBackClick);
        tryAgainBtn.setOnClickListener(this::onTryAgainClick);
    }

    void onBackClick(View view){
        exit();
    }

    /**
     * Performs the same exit as back: the refresh event makes ExamHomeActivity reload its info,
     * and a new attempt starts from its start button.
     */
    void onTryAgainClick(View view){
        exit();
    }

    /**
     * The report opens in MyExamResultActivity with a localized title; this screen stays open
     * underneath.
     */
    void onShowDetailClick(View view){
        Intent intent = new Intent(ExamResultActivity.this, MyExamResultActivity.class);
        intent.putExtra("title",getResources().getString(R.string.Result));
        intent.putExtra("URL", getExamResultPath());
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        if (examResultDatas != null && examResultDatas.size() > 0) {
            ExamResultData examResultData = examResultDatas.get(0);
            title.setText(getResources().getString(R.string.Detail));
            examTitleTv.setText(examResultData.getExamInfoName());
            // Same pass rule as ExamHomeActivity: a best score at or above the pass score counts
            // as passed, and IsShowPass false hides the result.
            if (examResultData.getIsShowPass()) {
                if (examResultData.getMaxResultTotalScore() >= examResultData.getPassScore()) {
                    isPassedTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass),getResources().getString(R.string.PassedExam),"#ed5260"));
                } else {
                    isPassedTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass),getResources().getString(R.string.NotPassedExam),"#ed5260"));
                }
            } else {
                isPassedTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.IsPass),getString(R.string.Invisible),"#ed5260"));
            }

            if (examResultData.getIsShowScore()) {
                examScoreTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.MyScore),"" + examResultData.getResultTotalScore(),"#ed5260"));
            } else {
                examScoreTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.MyScore),getString(R.string.Invisible),"#ed5260"));
            }


            examTotalScoreTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.ExamScore),"" + examResultData.getExamTotalScore(),"#ed5260"));

            if (examResultData.getIsShowPassScore()) {
                passScoreTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.PassScore3),"" + examResultData.getPassScore(),"#ed5260"));
            } else {
                passScoreTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.PassScore3),getString(R.string.Invisible),"#ed5260"));
            }

            examTimesTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.ExamNum),examResultData.getExamCount() == 0 ? getString(R.string.Unlimited) : ("" + examResultData.getExamCount()),"#ed5260"));

            // As on the home screen, an ExamCount of 0 means unlimited and remaining attempts
            // never go below 0, e.g. 2 allowed and 3 completed shows 0.
            if (examResultData.getExamCount() == 0) {
                allowExamTimesTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.TimesLeft),getString(R.string.Unlimited),"#ed5260"));
            } else {
                allowExamTimesTv.setText(StringUtil.setTextColor4(getResources().getString(R.string.TimesLeft),"" + Math.max(examResultData.getExamCount() - examResultData.getCompleteCount(), 0),"#ed5260"));
            }

            // When details are hidden the button is removed from the layout, so it needs no
            // listener.
            if (examResultData.getIsShowDetail()) {
                showDetailBtn.setOnClickListener(this::onShowDetailClick);
            } else {
                showDetailBtn.setVisibility(View.GONE);
            }

        }
    }

    /**
     * With default EventBus delivery both events reach registered subscribers synchronously, so
     * ExamHomeActivity starts its refetch before this screen finishes; the RefreshEvent carries
     * the MY_EXAM tag.
     */
    private void exit() {
        EventBus.getDefault().post(new MessageEvent("RefreshExamHome"));
        EventBus.getDefault().post(new RefreshEvent(TransferConstant.RefreshEventTAG.MY_EXAM));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the default back handling does not also run; exit()
        // does the finishing.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

}
