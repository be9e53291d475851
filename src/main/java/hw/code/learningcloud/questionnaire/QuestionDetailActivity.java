/*
 * Shows one questionnaire as an expandable list and submits it. initVariables copies the intent
 * extras into fields, initView builds the layout, header, footer and quit dialog, and loadData
 * fills the header texts, flattens the Json extra into sonDatas and wires the back and submit
 * buttons, so it depends on the fields and views set up by the other two. On submit,
 * checkQuestionComplate walks every question and its linked questions and flags the groups with
 * gaps. Only when there are no gaps does a confirm dialog lead to getQuestionDetailData, which
 * sends the survey and, on success, posts an event and closes the screen.
 */
package hw.code.learningcloud.questionnaire;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.questionnaire.adapter.VisitPollcyOneAdapter;
import hw.code.learningcloud.questionnaire.model.QuestionRootBean;
import hw.code.learningcloud.questionnaire.model.SonData;
import hw.code.learningcloud.questionnaire.model.SuccessModel;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.BaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {
    private ExpandableListView expandableListView;
    private TextView detailTv, dateTv, peopleTv;
    private ProgressDialog materialDialog;
    private Button submitBtn;
    private List<SonData> sonDatas;
    /**
     * Public and static, so it is shared by every instance; checkQuestionComplate clears it and
     * then adds only false entries, one per gap found.
     */
    public static List<Boolean> answerArray = new ArrayList<>();
    private String coursewareId, startDates, endDates, completeCount, enrollCount, infoRemark, json, titleStr, infoId;
    private TextView textView;
    private ImageButton imageButton;
    private ImageButton submitButton;
    /**
     * Static and overwritten from the intent extra on each launch, defaulting to true; when false
     * the footer submit button is removed from the layout.
     */
    public static boolean isTouchEnable = true;
    private AlertDialog submitDialog, backDialog;

    @Override
    protected void initVariables() {
        startDates = getIntent().getStringExtra("StartDate");
        endDates = getIntent().getStringExtra("EndDate");
        // Counts default to 0 and are stored as strings for the header, so 3 and 10 later display
        // as 3/10, and missing extras show 0/0.
        completeCount = getIntent().getIntExtra("CompleteCount", 0) + "";
        enrollCount = getIntent().getIntExtra("EnrollCount", 0) + "";
        infoRemark = getIntent().getStringExtra("InfoRemark");
        json = getIntent().getStringExtra("Json");
        titleStr = getIntent().getStringExtra("InfoName");
        infoId = getIntent().getStringExtra("questionInfoId");
        coursewareId = getIntent().getStringExtra("ID");
        isTouchEnable = getIntent().getBooleanExtra("isTouchEnable", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_question_detail);
        materialDialog = new ProgressDialog(this);
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setMessage(getResources().getString(R.string.Loading));
        expandableListView = (ExpandableListView) findViewById(R.id.explistview_question);
        imageButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        submitButton = (ImageButton) findViewById(R.id.header_titlebar_retry);
        // The title bar's retry button is hidden; submitting goes through the footer button
        // instead.
        submitButton.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with the list as parent but not attached, so the list's layout params apply
        // when addHeaderView and addFooterView add them.
        View headerView = mInflater.inflate(R.layout.layout_question_header, expandableListView, false);
        View footerView = mInflater.inflate(R.layout.layout_question_submit_footer, expandableListView, false);
        expandableListView.addHeaderView(headerView);
        expandableListView.addFooterView(footerView);
        detailTv = (TextView) findViewById(R.id.question_main_detail);
        dateTv = (TextView) findViewById(R.id.question_main_time);
        peopleTv = (TextView) findViewById(R.id.question_main_people);
        submitBtn = (Button) findViewById(R.id.question_footer_submit_btn);
        if (!isTouchEnable) {
            submitBtn.setVisibility(View.GONE);
        }
        textView = (TextView) findViewById(R.id.id_defulttitle_textview);
        // 设置返回提示框
        backDialog=new ASimpleDialog().getASimpleDialog(QuestionDetailActivity.this, getResources().getString(R.string.Tip),
                getString(R.string.MsgConfirmQuitSurvey), new DialogInterface.OnClickListener() {
                    // Confirming leaves without submitting; this dialog is built once and shown
                    // both by the title back button and by the back key.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backDialog.dismiss();
                    }
                }, false);
    }

    @Override
    protected void loadData() {
        textView.setText(titleStr);
        String detailStr;
        // A missing remark becomes an empty string so Html.fromHtml always gets a non-null string.
        if (TextUtils.isEmpty(infoRemark)) {
            detailStr = "";
        } else {
            detailStr = infoRemark;
        }

        detailTv.setText(Html.fromHtml(detailStr, null, new TextTagHandler()));
        String time1, time2;
        // Each date is converted from UTC to local time before formatting; a missing one leaves
        // its side blank, so a survey with only an end date shows as —end.
        if (TextUtils.isEmpty(startDates)) {
            time1 = "";
        } else {
            time1 = TimeUtils.getTimeStringNotToLoc(TimeUtils.utc2Local(startDates));
        }
        if (TextUtils.isEmpty(endDates)) {
            time2 = "";
        } else {
            time2 = TimeUtils.getTimeStringNotToLoc(TimeUtils.utc2Local(endDates));
        }
        dateTv.setText(time1 + "—" + time2);
        peopleTv.setText(completeCount + "/" + enrollCount);
        QuestionRootBean bean = new Gson().fromJson(json, QuestionRootBean.class);
        sonDatas = new ArrayList<>();

        // Flattens the two-level data into sonDatas: each child gets its parent's name, and only
        // the first child of each parent is marked first. For example, parent A with two children
        // and parent B with one give [A0 first, A1, B0 first].
        for (int i = 0; i < bean.getData().size(); i++) {
            for (int j = 0; j < bean.getData().get(i).getData().size(); j++) {

                if (j == 0) {
                    bean.getData().get(i).getData().get(j).setFirst(true);
                } else {
                    bean.getData().get(i).getData().get(j).setFirst(false);
                }
                bean.getData().get(i).getData().get(j).setParentName(bean.getData().get(i).getParentName());
            }
            sonDatas.addAll(bean.getData().get(i).getData());
        }
        final VisitPollcyOneAdapter adapter = new VisitPollcyOneAdapter(this, sonDatas);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(this);
        // Each flattened entry is its own group, and all are expanded up front; onGroupClick
        // consumes clicks so none can be collapsed.
        for (int i = 0; i < sonDatas.size(); i++) {
            expandableListView.expandGroup(i);
        }
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.show();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)    getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(expandableListView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Only a complete survey gets the confirm dialog, and confirming it sends the
                // submission; otherwise a toast asks for all questions to be filled.
                if (checkQuestionComplate(adapter)) {
                    // A new dialog is built on each click and kept in submitDialog so that its
                    // cancel button can dismiss it.
                    submitDialog=new ASimpleDialog().getASimpleDialog(QuestionDetailActivity.this, getResources().getString(R.string.Tip),
                            getString(R.string.ConfirmSubmitSurvey), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    getQuestionDetailData();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitDialog.dismiss();
                                }
                            }, false);
                    submitDialog.show();

                } else {
                    ToastUtil.show(QuestionDetailActivity.this, R.string.MsgFillAllQuestion);
                }
            }
        });
    }

    /**
     * Returns true only when no gap is found. A gap is a question other than model 4 with an empty
     * answer, or, under a selected option, a linked question other than model 4 whose answer is
     * empty, unless the main answer is "Z". Each gap adds false to answerArray and sets
     * setRefresh(true) on its group. Example: two questions, one with an empty answer and no
     * selected options, give one false entry and a false result.
     */
    public boolean checkQuestionComplate(VisitPollcyOneAdapter adapter) {
        answerArray.clear();
        for (int i = 0; i < sonDatas.size(); i++) {
            for (int j = 0; j < sonDatas.get(i).getQuestionData().size(); j++) {
                // Model 4 questions are skipped entirely, including the linked questions under
                // their options.
                if (sonDatas.get(i).getQuestionData().get(j).getQuestionModel() != 4) {
                    if (TextUtils.isEmpty(sonDatas.get(i).getQuestionData().get(j).getResultAnswer())) {
                        sonDatas.get(i).setRefresh(true);
                        answerArray.add(false);
                    }
                    for (int m = 0; m < sonDatas.get(i).getQuestionData().get(j).getQuestionOptionData().size(); m++) {
                        for (int n = 0; n < sonDatas.get(i).getQuestionData().get(j).getQuestionOptionData().get(m).getRelquestionData().size(); n++) {
                            if (sonDatas.get(i).getQuestionData().get(j).getQuestionOptionData().get(m).isSelect() && TextUtils.isEmpty(sonDatas.get(i).getQuestionData().get(j).getQuestionOptionData().get(m).getRelquestionData().get(n).getRelResultAnswer())) {
                                // When the main answer is exactly "Z", empty linked answers under
                                // a selected option are not counted.
                                if ((sonDatas.get(i).getQuestionData().get(j).getResultAnswer()).equals("Z")) {

                                } else {
                                    if (sonDatas.get(i).getQuestionData().get(j).getQuestionOptionData().get(m).getRelquestionData().get(n).getQuestionModel() != 4) {
                                        sonDatas.get(i).setRefresh(true);
                                        answerArray.add(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The adapter is notified after each group, so it redraws with the refresh flags set
            // in this pass.
            adapter.notifyDataSetChanged();
        }

        // Since only false is ever added, any entry means a gap, and an empty list returns true.
        for (int i = 0; i < answerArray.size(); i++) {
            if (!answerArray.get(i)) {
                return false;
            }
        }
        return true;

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key show the quit dialog, and returning false
        // without calling super keeps them from the default handling that would close the
        // activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backDialog.show();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the list never collapses or expands a group on its
        // own.
        return true;
    }

    // 提交问卷
    public void getQuestionDetailData() {
        // The progress dialog is shown before the network check, so the no-network path has to
        // dismiss it again.
        materialDialog.show();
        if (!PublicTools.isNetworkOk()) {
            materialDialog.dismiss();
            return;
        }

        // The host and the token and user id headers come from saved preferences, while the
        // courseware and info ids come from the intent extras; the request is tagged with this
        // activity.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/surv/SubmitSurv")
                .headers("x-api-token", PreferenceUtil.getString("Gtoken", ""))
                .headers("x-api-userid", PreferenceUtil.getString("user_id", ""))
                .headers("x-api-env", "prod")
                .headers("x-api-lang", "zh-cn")
                .params("courseWareId", coursewareId)
                .params("infoId", infoId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // A null body or a code other than 100000 leaves the screen open with no
                        // message. On success, a MessageEvent carrying MySurvIsOver is posted on
                        // the default EventBus before the activity finishes.
                        if (s != null) {
                                SuccessModel model = new Gson().fromJson(s, SuccessModel.class);
                                if (model.getCode() == 100000) {
                                    ToastUtil.show(QuestionDetailActivity.this, R.string.SubmitSuccess);
                                    EventBus.getDefault().post(new MessageEvent("MySurvIsOver"));
                                    finish();
                                }
                            }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Closing the progress dialog here rather than in onResponse also covers
                        // the null-body and failing-code cases, which close nothing themselves.
                        materialDialog.dismiss();
                    }
                });
    }


}
