/*
 * Screen where the user either writes a titled question or replies to one, chosen by the
 * FROM_WHERE extra, and posts it through PostGetServiceData. Answers come back to onResponse,
 * sorted by the request code given to each MyStringCallback: 2 for a question, 3 for a reply. In
 * the body editor, the text watcher keeps a blue prefix made of authority text and "@name"
 * mentions at the start. The text after that prefix is kept in contentStr, and that is what submit
 * checks and posts. The lists and buffers are created in initVariables, and findView and the
 * watchers depend on them, so that must run before initView.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.MasterGroup;
import hw.code.learningcloud.com.liuhuang.AllInfo.TeacherData;
import hw.code.learningcloud.com.liuhuang.Interface.ISensitivePassed;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.utils.ParamsUtils;
import hw.code.learningcloud.com.liuhuang.utils.TeacherListOpenHelper;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.IStringCallback;
import hw.code.learningcloud.http.okhttputils.callback.MyStringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.listener.OnMultiClickListener;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.ZoneDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用
 * 1,提出问题 调用接口
 * 2,@提出问题,调接口
 * 3,回复咨询,调接口
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyQuestionActivity extends AppBaseActivity implements IStringCallback, View.OnClickListener, View.OnLayoutChangeListener, TextWatcher, ISensitivePassed {

    /**
     * Values of the FROM_WHERE extra: FROM_ASK_ANSWER opens question mode and FROM_I_CAN_ANSWER
     * opens reply mode.
     */
    public final static String FROM_ASK_ANSWER = "FROM_ASK_ANSWER";
    public final static String FROM_I_CAN_ANSWER = "FROM_I_CAN_ANSWER";
    public final static String FROM_WHERE = "KEY_FROM_WHERE";
    /**
     * Intent key for the activity id that getTeacherList sends.
     */
    public final static String ACTIVITY_ID_QA = "ActivityIDQa";
    /**
     * Intent key for an int type that defaults to 1; getParamsType maps it for the teacher
     * request, and createQuestion passes it on as is.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    private EditText tvMQTitle;
    private TextView ivMQA;
    private EditText et_QA_Call;
    private ImageView ivQAClose;
    private TextView tvQAAskQues;
    private ImageView ivQASubmit;
    private TeacherListOpenHelper openHelper;
    private LinearLayout llExtraFunction;
    private RelativeLayout AppBarLayout;
    private ImageView ivMQKeyboard;
    private LinearLayout root;
    private EditText et_MQ_Question;
    private PopupWindow callMasterWindow;
    /**
     * Height of the root layout, read once after the first layout; 0 until then, and
     * isShowKeyboard compares against it.
     */
    private int rooHei = 0;
    private String questionId;
    /**
     * 专家列表
     **/
    private List<MasterGroup.ResultDataBean> masterGroups;
    /**
     * 全局专家变量
     **/
    private List<String> temMasterNames;
    /**
     * The adapter holds the very list object sMasterGroups, so that list is only cleared and
     * refilled, never replaced.
     */
    private MyAdapter masterListAdapter;
    private ListView listMasters;
    /**
     * The masters currently shown in the popup: the filter results from the search box, or all
     * masters after checkChange.
     */
    private List<MasterGroup.ResultDataBean> sMasterGroups;
    private TextView masterPOPLoading;
    private String from = "";
    /**
     * Text at the very start of the editor that is part of the colored prefix; it starts empty and
     * is emptied again when an edit removes it.
     */
    private StringBuilder authority;
    /**
     * Scratch buffer that getColorString rebuilds on each call.
     */
    private StringBuilder questionDescribe;
    /**
     * These three flags block a second request of the same kind until onResponse or
     * sensitivePassed clears them.
     */
    private boolean isQuestionPosting = false;
    private boolean isReplyPosting = false;
    private boolean isMasterListPosting = false;
    private int type = 0;
    private ProgressDialog progressDialog;
    private ParamsUtils paramsUtils;
    /**
     * Id picked in the teacher list; empty when the "@" placeholder row is picked.
     */
    private String atMetaIds = "";
    private String sourceId;
    /**
     * The submit button goes through this listener to reach submit().
     */
    private OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            submit();
        }
    };
    /**
     * Mentioned masters; getMasterName joins them into the prefix that stands between authority
     * and the body.
     */
    private List<String> masterNames;
    StringBuilder masterId = new StringBuilder();
    /**
     * Editor text as it was before the current edit, stored by beforeTextChanged and read by
     * afterTextChanged.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Set by beforeTextChanged; false when an edit starts inside the mention prefix.
     */
    boolean isValidChange = true;
    private String activityId;
    /**
     * Body text without the prefix; the only text that submit checks and posts.
     */
    private StringBuilder contentStr;
    /**
     * Reused buffer for getMasterName, so every call overwrites the previous result.
     */
    StringBuilder sb = new StringBuilder();

    /**
     * Marks each master as invited exactly when its name is in masterNames, and puts those names
     * into temMasterNames. It then shows the full list again. Example: masterNames ["A"] and
     * masters A, B give A invited, B not, and temMasterNames ["A"].
     */
    private void checkChange() {
        temMasterNames.clear();
        sMasterGroups.clear();
        for (int i = 0; i < masterGroups.size(); i++) {
            MasterGroup.ResultDataBean resultDataBean = masterGroups.get(i);
            if ((masterNames.contains(resultDataBean.getMetaName()))) {
                temMasterNames.add(resultDataBean.getMetaName());
                resultDataBean.setInvitation(true);
            } else {
                resultDataBean.setInvitation(false);
            }
        }
        sMasterGroups.addAll(masterGroups);
    }

    private void checkFromWhere() {

        // The master search box starts hidden in both modes; if from matches neither mode, these
        // two lines are the only setup done.
        et_QA_Call.setVisibility(View.GONE);
        tvMQTitle.setVisibility(View.VISIBLE);
        if (from.equals(FROM_ASK_ANSWER)) {
            tvQAAskQues.setText(R.string.MyQuestion);
            tvMQTitle.setVisibility(View.VISIBLE);
            et_MQ_Question.setHint(R.string.Content);
            activityId = getIntent().getStringExtra(ACTIVITY_ID_QA);
            openHelper = new TeacherListOpenHelper(this);
            openHelper.setOnListItemClick(new TeacherListOpenHelper.OnListItemClick() {
                @Override
                public void onItemClick(String name, String id) {
                    // The placeholder row has an empty id, so picking it clears the label and the
                    // chosen id.
                    ivMQA.setText("".equals(id) ? "" : name);
                    atMetaIds = id;
                }
            });
            getTeacherList();
        } else if (from.equals(FROM_I_CAN_ANSWER)) {
            tvQAAskQues.setText(getString(R.string.AnswerStr));
            tvMQTitle.setVisibility(View.GONE);
            et_MQ_Question.setHint(getString(R.string.AnswerStr));
            llExtraFunction.setVisibility(View.GONE);
        }
    }

    /**
     * The host comes from preferences, with a built-in default; code 2 sends the answer to the
     * question branch of onResponse.
     */
    private void createQuestion() {
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/discuss/Add";
        Map<String, String> params = paramsUtils.getAskParams(sourceId,
                contentStr.toString(), tvMQTitle.getText().toString(), atMetaIds, this.type);
        PostGetServiceData.getInstance(this)
                .postDate(url, null,
                        params, new MyStringCallback(this, 2));
    }

    /**
     * Code 3 sends the answer to the reply branch; only the reply body goes through
     * ParamsUtils.cleanString.
     */
    private void createReply() {
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/Discuss/AddReply";
        Map<String, String> params = paramsUtils.getCreateReplyParams(questionId,
                ParamsUtils.cleanString(contentStr.toString()));
        PostGetServiceData.getInstance(this)
                .postDate(url, null,
                        params, new MyStringCallback(this, 3));
    }

    private void findView() {
        AppBarLayout = (RelativeLayout) findViewById(R.id.Rl_AppBarLayout);
        et_QA_Call = (EditText) findViewById(R.id.et_QA_Call);
        ivQAClose = (ImageView) findViewById(R.id.iv_QA_Close);
        tvQAAskQues = (TextView) findViewById(R.id.tv_QA_AskQues);
        ivQASubmit = (ImageView) findViewById(R.id.iv_QA_Submit);
        et_MQ_Question = (EditText) findViewById(R.id.et_MQ_Question);
        root = (LinearLayout) findViewById(R.id.root_view);
        tvMQTitle = (EditText) findViewById(R.id.tv_MQ_Title);
        llExtraFunction = (LinearLayout) findViewById(R.id.ll_extra_function);
        ivMQKeyboard = (ImageView) findViewById(R.id.iv_MQ_Keyboard);
        ivMQA = (TextView) findViewById(R.id.iv_MQ_A);
        // The popup is built here so that masterListAdapter exists before the search watcher below
        // can use it.
        callMasterWindow = getCallMasterWindow();
        et_QA_Call.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable input) {
                // Filters without regard to case, by substring. Typing "li" keeps "Li Ming" and
                // "ALICE", and an empty box keeps every master.
                sMasterGroups.clear();
                for (MasterGroup.ResultDataBean resultDataBean : masterGroups) {
                    if (resultDataBean.getMetaName().toUpperCase().contains(input.toString().toUpperCase())) {
                        sMasterGroups.add(resultDataBean);
                    }
                }
                masterListAdapter.notifyDataSetChanged();
            }
        });
    }


    @NonNull
    private SpannableStringBuilder getColorString() {
        String aMasterName = getMasterName();
        questionDescribe.replace(0, questionDescribe.length(), contentStr.toString());
        questionDescribe.insert(0, aMasterName);
        questionDescribe.insert(0, this.authority);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(questionDescribe);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.BLUE), 0, aMasterName.length() + authority.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * Type 1 maps to "2"; types 2 and 4, and any other value, map to "1".
     */
    private String getParamsType() {
        String s = "1";
        switch (type) {
            case 1:
                s = "2";
                break;
            case 2:
            case 4:
                s = "1";
                break;
        }
        return s;
    }

    private void getTeacherList() {
        // This request uses "" as the host default, unlike the default used for posting.
        GetRequest request = (GetRequest) OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "")
                + "/discuss/GetTeacherRoleUserList")
                .params("type", getParamsType())
                .params("planId", ZoneDetailsActivity.planID)
                .params("activityId", activityId);
        request.execute(new GJsonCallback<List<TeacherData>>(new TypeToken<List<TeacherData>>() {
        }.getType()) {
            @Override
            public void onResponse(boolean isFromCache, List<TeacherData> data, Request request, @Nullable Response response) {
                // The picker is only shown and filled when at least one teacher comes back.
                if (data != null && data.size() > 0) {
                    ivMQA.setVisibility(View.VISIBLE);
                    // A "@" row with an empty id is put first so the user can clear the choice
                    // (see onItemClick).
                    data.add(0, new TeacherData("@", ""));
                    openHelper.setList(data);
                    openHelper.notifyData();
                }
            }
        });
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);//隐藏键盘
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initListener() {
        ivMQA.setOnClickListener(this);
        ivQAClose.setOnClickListener(this);
        ivQASubmit.setOnClickListener(onMultiClickListener);
        ivMQKeyboard.setOnClickListener(this);
        et_MQ_Question.setOnClickListener(this);
        root.addOnLayoutChangeListener(this);
        et_MQ_Question.addTextChangedListener(this);
    }

    /**
     * The keyboard counts as open when the root height differs from the first height by at least
     * 500 px, for example 1800 against 1200; it is always false before the first height is read.
     */
    private boolean isShowKeyboard() {
        if (rooHei != 0) {
            boolean b = Math.abs(rooHei - root.getHeight()) >= (100 * 5);
            return b;
        }
        return false;
    }

    /**
     * Close, a tap on the editor, the keyboard button and the mention label are handled here; the
     * submit button has its own listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_QA_Close:
                finish();
                break;
            case R.id.et_MQ_Question:
                ivMQKeyboard.setVisibility(View.VISIBLE);
                break;
            // The keyboard is only hidden when it is detected as open; otherwise the tap does
            // nothing.
            case R.id.iv_MQ_Keyboard:
                if (isShowKeyboard()) {
                    v.setVisibility(View.GONE);
                    hideKeyboard(v);
                }
                break;
            case R.id.iv_MQ_A:
                // The picker popup only exists in question mode, where checkFromWhere creates
                // openHelper.
                this.showUp(ivMQA);
                break;
        }
    }

    private void sendRequestMasterGroup() {
    }

    /**
     * An empty body stops both modes. Question mode also needs a title of 5 to 300 characters, so
     * a 4-character title is rejected. The in-flight flag is set before posting and cleared when
     * the answer comes back.
     */
    private void submit() {
        if (contentStr.length() <= 0) {
            toast(R.string.ContentMsgNotEmpty);
            return;
        }

        if (from.equals(FROM_ASK_ANSWER)) {
            if (isQuestionPosting) {
                return;
            }

            if (tvMQTitle.getText().length() <= 0) {
                toast(R.string.TitleMsgNotEmpty);
                return;
            }
            if (tvMQTitle.getText().length() < 5 || tvMQTitle.getText().length() > 300) {
                toast(R.string.MsgInputLength);
                return;
            }
            isQuestionPosting = true;
            createQuestion();
        } else if (from.equals(FROM_I_CAN_ANSWER)) {
            if (isReplyPosting) {
                return;
            }
            isReplyPosting = true;
            createReply();
        }

    }

    private void toast(@StringRes int id) {
        Toast.makeText(this, getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    public void afterTextChanged(Editable s) {
        if (isValidChange) {

            // isNoChangedMasterName runs only when authority is present. It can remove one name
            // from masterNames, which makes the prefix shorter.
            if ((s.toString().contains(authority)) && isNoChangedMasterName(s.toString())) {
                contentStr.replace(0, contentStr.length(), s.toString());
                contentStr.delete(0, authority.length() + getMasterName().length());
            } else {
                // If the previous text held authority and the new text does not, authority is
                // emptied, so the rebuilt text no longer has it.
                if (stringBuilder.toString().contains(authority) && !s.toString().contains(authority)) {
                    authority.delete(0, authority.length());
                }
                et_MQ_Question.setText(getColorString());
            }
        } else {
            // An edit that began inside the prefix is thrown away: the text is restored and the
            // cursor goes to the end of the mentions.
            et_MQ_Question.setText(getColorString());
            et_MQ_Question.setSelection(getMasterName().length());
        }
    }

    /**
     * Stores the text before the change. If the cursor is inside the mention prefix and the text
     * is at least as long as that prefix, the change is marked invalid and the cursor is moved to
     * the end of the prefix.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        stringBuilder.replace(0, stringBuilder.length(), s.toString());
        int selectionStart = et_MQ_Question.getSelectionStart();
        int length = this.getMasterName().length();
        if (selectionStart < length && length <= et_MQ_Question.getText().length()) {
            isValidChange = false;
            et_MQ_Question.setSelection(this.getMasterName().length());
        } else {
            isValidChange = true;
        }
    }


    /**
     * While the master popup is showing, finish only closes it and drops the pending picks; the
     * screen closes on a later call.
     */
    @Override
    public void finish() {
        if (callMasterWindow.isShowing()) {
            tvQAAskQues.setVisibility(View.VISIBLE);
            temMasterNames.clear();
            et_QA_Call.setVisibility(View.GONE);
            callMasterWindow.dismiss();
        } else {
            super.finish();
        }
    }

    /**
     * Built once, on first call. Every call shows the loading label again, and on API 24 and up
     * the height is set to wrap content.
     */
    public PopupWindow getCallMasterWindow() {
        if (callMasterWindow == null) {
            callMasterWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_call_master, null);
            view.setBackgroundColor(Color.WHITE);
            masterPOPLoading = (TextView) view.findViewById(R.id.tv_loading);
            listMasters = (ListView) view.findViewById(R.id.lv_list_master);
            masterListAdapter = new MyAdapter(this.sMasterGroups);
            listMasters.setAdapter(masterListAdapter);
            callMasterWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            callMasterWindow.setContentView(view);
            callMasterWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            callMasterWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        masterPOPLoading.setText(getString(R.string.Loading));
        masterPOPLoading.setVisibility(View.VISIBLE);
        return callMasterWindow;
    }

    public String getMasterName() {
        sb.delete(0, sb.length());
        for (int i = 0; i < this.masterNames.size(); i++) {
            sb.append("@" + masterNames.get(i));
        }
        return sb.toString();
    }

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // Joining with "" means from is never null, so the equals checks need no null test; a
        // missing extra becomes "null", which matches neither mode.
        from = "" + intent.getStringExtra(FROM_WHERE);
        type = intent.getIntExtra(KEY_TYPE, 1);
        progressDialog = new ProgressDialog(this);
        temMasterNames = new ArrayList<>();
        masterGroups = new ArrayList<>();
        sMasterGroups = new ArrayList<>();
        paramsUtils = new ParamsUtils();
        masterNames = new ArrayList<>();
        authority = new StringBuilder("");
        questionDescribe = new StringBuilder("");
        contentStr = new StringBuilder("");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_my_question);
        findView();
        initListener();
        checkFromWhere();

    }

    /**
     * Returns false at the first mentioned name missing from s, and also removes that name from
     * masterNames. Later missing names stay until later calls.
     */
    public boolean isNoChangedMasterName(String s) {
        for (int i = 0; i < masterNames.size(); i++) {
            if (!s.contains(masterNames.get(i))) {
                masterNames.remove(i);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("QUESTION_ID");
        sourceId = intent.getStringExtra("SOURCE_ID");
        // Posted so the height is read after layout; isShowKeyboard uses it as its starting
        // height.
        root.post(new Runnable() {
            @Override
            public void run() {
                rooHei = root.getHeight();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Keeps the hide-keyboard button in step with the layout height on every layout change.
        if (!isShowKeyboard()) {
            ivMQKeyboard.setVisibility(View.GONE);
        } else {
            ivMQKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // openHelper is only created in question mode, so it can be null here.
        if (openHelper != null) {
            openHelper.dissmiss();
        }
    }

    /**
     * Each case closes the dialog and clears its in-flight flag. Success is decided by whether the
     * raw response text contains the given digits.
     */
    public void onResponse(boolean isSuccess, Call call, boolean isCache, String result,
                           Request request, @Nullable Response response, int resultCode) {
        switch (resultCode) {
            case 1:
                progressDialog.dismiss();
                isMasterListPosting = false;
                if (result.contains("1000")) {
                    // The master list is replaced in place, and checkChange then restores the
                    // invitation flags from masterNames.
                    MasterGroup masterGroup = new Gson().fromJson(result, MasterGroup.class);
                    if (masterGroup != null) {
                        masterGroups.clear();
                        masterGroups.addAll(masterGroup.getResultData());
                        checkChange();
                        masterListAdapter.notifyDataSetChanged();
                    }
                    masterPOPLoading.setVisibility(View.GONE);
                } else {
                    masterPOPLoading.setVisibility(View.VISIBLE);
                    masterPOPLoading.setText(getString(R.string.RequestFailed));
                }
                break;
            case 2:
                progressDialog.dismiss();
                isQuestionPosting = false;
                System.out.println("-----Reply" + result);
                if (result.contains("100000")) {
                    // The screen is finished before the toast; if the master popup is showing,
                    // that call only closes the popup.
                    finish();
                    toast(R.string.SubmitSuccess);
                } else {
                    toast(R.string.SubmitFailed);
                }
                break;
            case 3:
                progressDialog.dismiss();
                isReplyPosting = false;
                if (result.contains("100000")) {
                    finish();
                    toast(R.string.SubmitSuccess);
                } else {
                    toast(R.string.SubmitFailed);
                }
                break;
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Type 4 posts a reply and any other type posts a question. If the check fails, only the
     * matching in-flight flag is cleared, so the user can submit again.
     */
    public void sensitivePassed(boolean isPassed, int type) {
        if (isPassed) {
            if (type == 4) {
                createReply();
            } else {
                createQuestion();
            }
        } else {
            if (type == 4) {
                isReplyPosting = false;
            } else {
                isQuestionPosting = false;
            }
            progressDialog.dismiss();
            toast(R.string.MsgForbiddenWords);
        }
    }

    /**
     * Places the teacher popup 400 px left of the label's horizontal center and 400 px above its
     * top, in window coordinates.
     */
    public void showUp(View anchor) {
        int[] location = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
        anchor.getLocationInWindow(location);// 获取按钮在窗口中的坐标
        openHelper.getPopupWindow().showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - 400, location[1] - 400);
    }

    /**
     * Shows whatever list it is given, without copying it; getItem returns the position, not the
     * master.
     */
    class MyAdapter extends BaseAdapter {
        List<MasterGroup.ResultDataBean> masterGroupList;

        public MyAdapter(List<MasterGroup.ResultDataBean> masterGroupList) {
            this.masterGroupList = masterGroupList;
        }

        public int getCount() {
            return masterGroupList.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_master, parent, false);
                vh.ivCallIcon = (ImageView) convertView.findViewById(R.id.iv_call_icon);
                vh.tvCallName = (TextView) convertView.findViewById(R.id.tv_call_name);
                vh.ivCallField = (TextView) convertView.findViewById(R.id.iv_call_field);
                vh.tbCallIsInvitation = (ToggleButton) convertView.findViewById(R.id.tb_call_isInvitation);
                // The tag holds the row's current position so that the shared listener changes the
                // right master.
                vh.tbCallIsInvitation.setTag(position);
                vh.tbCallIsInvitation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        int index = (int) button.getTag();
                        // Toggling sets the master's invitation flag and keeps temMasterNames free
                        // of duplicates.
                        masterGroupList.get(index).setInvitation(isChecked);
                        if (isChecked) {
                            if (!temMasterNames.contains(masterGroupList.get(index).getMetaName())) {
                                temMasterNames.add(masterGroupList.get(index).getMetaName());
                            }
                        } else {
                            temMasterNames.remove(masterGroupList.get(index).getMetaName());
                        }
                    }
                });
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                // Recycled rows get their new position before setChecked runs, so a change fired
                // by setChecked writes the row's own value back.
                vh.tbCallIsInvitation.setTag(position);
            }
            vh.tvCallName.setText(masterGroupList.get(position).getMetaName());
            vh.tbCallIsInvitation.setChecked(masterGroupList.get(position).isInvitation());

            return convertView;
        }

        class ViewHolder {
            ImageView ivCallIcon;
            TextView tvCallName, ivCallField;
            ToggleButton tbCallIsInvitation;
        }

    }
}
