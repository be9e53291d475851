/*
 * Shows the details of one exam paper and starts the exam from them. onCreate binds the views and
 * opens the shared cache in initview, then initData loads the paper detail from the cache or the
 * network, and initUi fills the labels. Tapping the commit button takes the exam content from the
 * cache or posts a request for it. startTest then copies its display flags into public static
 * fields and opens MainActivity. The ids, the cache and the loaded exam content are static, so
 * they outlive this instance.
 */
package hw.code.learningcloud.exam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.exam.Interface.IGetResultComplete;
import hw.code.learningcloud.exam.Interface.IPostExamDatCompelet;
import hw.code.learningcloud.exam.examNetRelevant.GetPaperDetailData;
import hw.code.learningcloud.exam.examNetRelevant.PostExamData;
import hw.code.learningcloud.exam.examPaperInfo.ExamTotalPaperDetail;
import hw.code.learningcloud.exam.examPaperInfo.ResultData;
import hw.code.learningcloud.tools.ACache;

import java.io.Serializable;

/*
 * 总试卷详情界面
 */

public class Main2Activity extends Activity implements View.OnClickListener {
    private ImageButton backBtn;
    private TextView titleText;
    TextView textView_ExaminationTotalScore;//考试总分
    TextView textView_ExaminationPassScore;//考试通过分

    TextView textView_ExaminationPlayTime;//考试时间
    TextView textView_ExaminationTyple;//试卷类型
    TextView textView_ExaminationCode;//试卷编号
    TextView textView_ExaminationFrequency;//考试次数

    TextView textView_ExaminationDoneFrequency;//已考次数
    TextView textView_ExaminationCanDoCount;
    TextView textView_ExaminationTitle;
    private TextView textViewExaminationRemain;
    public static  String examID;//考试试卷id
    public static String PlanId;//考试计划ID
    public static  String ActivityId;//活动ID
    /**
     * True when the exam count is 0 (no limit) or the done count is below it. startTest opens the
     * exam only when this is set.
     */
    private boolean isCanTest = false;//是否课可以考试
    TextView textView_ExaminationCameTime;//考试结束时间
    public static ACache cache;

    public static  boolean isShowAnswer;//正确答案
    public static  boolean isShowScore; //显示分数
    public static  boolean isChoiceRandom;//选择题 个数是否随机
    public static  boolean isQuestionRandom;//问题 个数是否随机

    /**
     * Exam content for the current paper, taken from the cache under the plain examID key or from
     * the post reply before startTest runs.
     */
    public static ResultData resultData;

    TextView textView_commitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examination_paper_details);
        textView_commitButton = (TextView) findViewById(R.id.commitButton);
        textView_commitButton.setOnClickListener(this);
        // initview must run before initData, because it creates the cache that initData reads.
        initview();//初始化控件
        initData();//请求数据
    }

    /**
     * Paper detail that initUi reads. It comes from the cache or is parsed from the network reply.
     */
    ExamTotalPaperDetail detail;

    /**
     * 初始化界面
     */
    private void initUi() {

        // Scores are cast to int so the label shows a whole number. Each template is formatted and
        // colored by setTextColor.
        textView_ExaminationTotalScore.setText(setTextColor(getResources().getString(R.string.exam_totalScore), (int) detail.getResultData().getExamTotalScore() + ""));
        textView_ExaminationPassScore.setText(setTextColor(getResources().getString(R.string.exam_passScore), (int) detail.getResultData().getExamPassScore() + ""));
        textView_ExaminationPlayTime.setText(setTextColor(getResources().getString(R.string.exam_time), detail.getResultData().getExamTime() + ""));
        textView_ExaminationTyple.setText(setTextColor(getResources().getString(R.string.exam_type), detail.getResultData().getExamInfoName()));
        // An exam count of 0 means no limit, so the Limit string is shown instead of a number.
        textView_ExaminationFrequency.setText(setTextColor(getResources().getString(R.string.exam_frequency), detail.getResultData().getExamCount() == 0 ? getString(R.string.Limit) : detail.getResultData().getExamCount() + ""));
        textView_ExaminationDoneFrequency.setText(setTextColor(getResources().getString(R.string.exam_Donefrequency), detail.getResultData().getDoneCount() + ""));

        // Remaining attempts: with count 3 and done 1 this shows 2. When isCanTest is false it
        // shows 0 rather than the difference.
        if (detail.getResultData().getExamCount() == 0) {
            textViewExaminationRemain.setText(setTextColor(getResources().getString(R.string.exam_frequency2), getString(R.string.Limit) + ""));
        } else if (isCanTest) {
            textViewExaminationRemain.setText(setTextColor(getResources().getString(R.string.exam_frequency2), (detail.getResultData().getExamCount() - detail.getResultData().getDoneCount()) + ""));
        } else
            textViewExaminationRemain.setText(setTextColor(getResources().getString(R.string.exam_frequency2), 0 + ""));

        textView_ExaminationCanDoCount.setText(setTextColor(getResources().getString(R.string.exam_TotalCount), detail.getResultData().getQuestionTotalCount() + ""));
        System.out.println("" + detail.getResultData().getDoneCount() + detail.getResultData().getExamCount());

        textView_ExaminationTitle.setText(detail.getResultData().getExamInfoName() + "");
    }

    /**
     * 设置文字为不同颜色
     */
    private SpannableStringBuilder setTextColor(String Text, String... tag) {
        // Formats the template with one or two tag values and colors the first occurrence of each
        // tag. Any other tag count leaves the text empty.
        String test = "";
        String a = "";
        String b = "";
        if (tag.length == 1) {
            a = tag[0];
            // For a template "Total %s" and tag "100", test becomes "Total 100" and the first span
            // covers indices 6 to 9.
            test = String.format(Text, tag[0]);
        }
        if (tag.length == 2) {
            a = tag[0];
            b = tag[1];
            test = String.format(Text, tag[0], tag[1]);
        }
        SpannableStringBuilder spanText = new SpannableStringBuilder(test);
        ForegroundColorSpan span = new ForegroundColorSpan(Main2Activity.this.getResources().getColor(R.color.numberShiHuang));
        ForegroundColorSpan spans = new ForegroundColorSpan(Main2Activity.this.getResources().getColor(R.color.numberShiHuang));


        // indexOf finds the first match, so if the tag text also appears in the template wording,
        // that earlier spot is colored instead.
        spanText.setSpan(span,
                test.indexOf(a),
                a.length() + test.indexOf(a),
                Spannable.SPAN_COMPOSING);
        // With a single tag, b stays empty, so indexOf returns 0 and this span covers no
        // characters.
        spanText.setSpan(spans, test.indexOf(b),
                test.indexOf(b) + b.length(),

                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//不包括end位置

        return spanText;

    }

    /**
     * 请求详情界面的请求
     */
    private void initData() {
        Intent intent = getIntent();
        // Unless the AC extra is "sheet", the ids are read from the intent. With "sheet", the
        // static ids from the previous launch are reused. A missing plan id becomes an empty
        // string.
        if (intent.getStringExtra("AC") == null || !intent.getStringExtra("AC").equals("sheet")) {
            examID = intent.getStringExtra("examid");
            ActivityId = intent.getStringExtra("ID");
            PlanId = intent.getStringExtra("PLAN_ID");
            if (PlanId == null) {
                PlanId = "";
            }
        }
        // The cache key is "detail" plus the exam id. A cached detail is shown without checking
        // any message code.
        if (cache.getAsObject("detail" + examID) != null) {
            detail = (ExamTotalPaperDetail) cache.getAsObject("detail" + examID);
            // Same rule as the network path: 0 means unlimited, otherwise the done count must be
            // below the exam count.
            isCanTest = detail.getResultData().getExamCount() == 0 || detail.getResultData().getExamCount() - detail.getResultData().getDoneCount() > 0;
            System.out.println("缓存获取的数据" + detail.toString());
            initUi();
        } else {
            GetPaperDetailData getDataDetail = new GetPaperDetailData();
            // The listener is set on the object returned by getExamPaperDetail, and its callback
            // runs with the raw JSON reply.
            getDataDetail.getExamPaperDetail(this, examID, ActivityId).setGetExamPaperDetailComplete(new IGetResultComplete() {
                @Override
                public void getResultComplete(String examResult) {
                    detail = new Gson().fromJson(examResult, ExamTotalPaperDetail.class);
                    // isCanTest is computed before the message code check, then forced to false
                    // when the code is not 200 and the labels stay unfilled.
                    if (detail != null && detail.getResultData() != null) {
                        if (detail.getResultData().getExamCount() == 0)
                            isCanTest = true;
                        else isCanTest = detail.getResultData().getExamCount() - detail.getResultData().getDoneCount() > 0;
                    }
                    if (detail != null && detail.getMsgCode().equals("200")) {
                        initUi();
                    } else {
                        Toast.makeText(Main2Activity.this, R.string.exam_no_result, Toast.LENGTH_SHORT).show();
                        isCanTest = false;

                    }
                }
            });
        }

    }


    /**
     * 初始化
     */
    private void initview() {
        // Kept in a static field that initData and onClick both read.
        cache = ACache.get(getBaseContext());
        textView_ExaminationTotalScore = (TextView) findViewById(R.id.textView_ExaminationTotalScore);
        textView_ExaminationPassScore = (TextView) findViewById(R.id.textView_ExaminationPassScore);
        textView_ExaminationPlayTime = (TextView) findViewById(R.id.textView_ExaminationPlayTime);
        textView_ExaminationTyple = (TextView) findViewById(R.id.textView_ExaminationTyple);
        textView_ExaminationCanDoCount = (TextView) findViewById(R.id.textView_ExaminationCanDoCount);
        textView_ExaminationTitle = (TextView) findViewById(R.id.textView_ExaminationTitle);
        textView_ExaminationFrequency = (TextView) findViewById(R.id.textView_ExaminationFrequency);
        textView_ExaminationDoneFrequency = (TextView) findViewById(R.id.textView_ExaminationDoneFrequency);
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(this);
        textViewExaminationRemain = (TextView) findViewById(R.id.textView_ExaminationRemain);
        titleText = (TextView) findViewById(R.id.id_defulttitle_textview);
        titleText.setText(getResources().getString(R.string.exzm_title));
    }

    @Override
    public void onClick(View v) {

        if (v == textView_commitButton) {
            final ProgressDialog progressBar = new ProgressDialog(this);
            // Exam content is cached under the bare exam id, which is separate from the "detail"
            // key used for the paper detail.
            resultData = (ResultData) cache.getAsObject(examID);
            if (resultData == null) {
                progressBar.show();
                // The button stays unclickable until the callback arrives, so repeated taps cannot
                // start a second request.
                textView_commitButton.setClickable(false);
                PostExamData postData = new PostExamData();
                postData.postExamSubjectData(Main2Activity.this, examID, ActivityId, new IPostExamDatCompelet() {
                    @Override
                    public void postExamDatCompelet(ResultData result, String msgCode) {
                        textView_commitButton.setClickable(true);
                        progressBar.dismiss();
                        // Only code 200 starts the exam. The codes eolp005 and eolp004 each get
                        // their own message, and any other code gets a generic error.
                        if (msgCode.equals("200")) {
                            Main2Activity.resultData = result;
                            System.out.println("获取结束=" + result.toString());
                            startTest(resultData);
                        } else if (msgCode.equals("eolp005")) {
                            Toast.makeText(Main2Activity.this, R.string.OverTimes, Toast.LENGTH_SHORT).show();
                        } else if (msgCode.equals("eolp004")) {
                            Toast.makeText(Main2Activity.this, R.string.isPassed, Toast.LENGTH_SHORT).show();
                        } else

                            Toast.makeText(Main2Activity.this, R.string.exam_error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                startTest(resultData);
            }
        }
        if (v == backBtn) {
            finish();
        }

    }

    /**
     * 开始考试的方法
     */
    public void startTest(ResultData resultData) {
        // The flags go into public static fields so other classes can read them without this
        // Activity instance.
        isShowScore = resultData.getIsShowScore();
        isShowAnswer = resultData.getIsShowAnswer();
        isChoiceRandom = resultData.getIsChoiceRandom();
        isQuestionRandom = resultData.getIsQuestionRandom();
        // When isCanTest is false, nothing happens and no message is shown.
        if (isCanTest) {//可以做题
            Intent intent = new Intent(this, MainActivity.class);
            // The question list is cast to Serializable to travel in the intent, along with the
            // exam time.
            intent.putExtra("TestPaperQuestion", (Serializable) resultData.getTestPaperQuestion());
            intent.putExtra("examTime", resultData.getExamTime());
            startActivity(intent);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            finish();
        }
        // Returning true for every key consumes all key events here, and only the back key closes
        // the screen.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
