/*
 * Shows one question, taken from Intent extras, as a list header above its replies, which are
 * fetched page by page from the discussion API into replyList. getReply, onRefresh, onResponse and
 * endRefresh share index, isReplyPosting and refreshPending: a refresh asked for during a running
 * request waits until that request's response clears the flag, and page 1 replaces the list while
 * later pages append. Dragging at the last item with replies loaded asks for the next page behind
 * a footer, and an empty page turns the footer or the empty view into a no-more-data message.
 * Praising a reply updates it locally and posts a like, and coming back from the answer screen
 * reloads the list.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.ReplyList;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.RVAdapter;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.RVViewHolder;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.utils.ParamsUtils;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.IStringCallback;
import hw.code.learningcloud.http.okhttputils.callback.MyStringCallback;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 与问题相关的回答列表
 */

public class AboutQuestionActivity extends AppBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IStringCallback {

    private RelativeLayout tv_Go_Answer;
    private ImageView ivAQBack;
    private TextView tvAQTitle;
    private LinearLayout root;
    private ParamsUtils paramsUtils;
    /**
     * Filled from Intent extras in loadData and used only when the header row is bound.
     */
    private String questionId, createUserNickName, headimguri;
    private int replyCount;
    private int browseCount;
    private String UpdateUTCDatetime, SourceName;
    /**
     * Last page number requested; 0 means nothing requested since the last refresh.
     */
    private int index = 0;
    /**
     * Page size sent with every reply request.
     */
    private int pageSize = 10;
    private RecyclerView RV_MQ_AnswerList;
    private SwipeRefreshLayout refresh;
    private Object reply;
    private AppBarLayout appBarLayout;
    /**
     * Both positions are written in onScrolled and read in onScrollStateChanged; before any scroll
     * both are 0, which blocks paging.
     */
    private int lastVisiableItem;
    private int firstVisiableItem;
    /**
     * Used both as the request code of the reply-list callback and as the startActivityForResult
     * code for the answer screen.
     */
    private static final int REPLY_TAG = 11;     //回复文章标签
    /**
     * The same list instance is handed to MyAdapter, so clearing or adding here followed by
     * notifyDataSetChanged updates the list on screen.
     */
    private List<ReplyList.ResultDataBean> replyList;
    private static final int PRAISE_TAG = 1;
    private static final int UNUSED_REQUEST_CODE = 111;
    private boolean isReplyPosting = false;
    /**
     * Set when a refresh is asked for while a request is running; it runs when that one finishes.
     */
    private boolean refreshPending = false;

    @Override
    protected void initVariables() {
        paramsUtils = new ParamsUtils();
        // replyList has to exist before initView builds the adapter on it.
        replyList = new ArrayList<>();
    }

    @TargetApi(11)
    private void findView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        ivAQBack = (ImageView) findViewById(R.id.iv_AQ_Back);
        tvAQTitle = (TextView) findViewById(R.id.tv_AQ_Title);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refresh.setColorSchemeResources(R.color.appThems);
        root = (LinearLayout) findViewById(R.id.root);
        tv_Go_Answer = (RelativeLayout) findViewById(R.id.tv_QA_GoQuestion);
        RV_MQ_AnswerList = (RecyclerView) findViewById(R.id.RV_MQ_AnswerList);

    }

    private void initListener() {
        tv_Go_Answer.setOnClickListener(this);
        ivAQBack.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
    }


    /**
     * Requests the next page of replies. The flag stops overlapping requests and is cleared
     * when a REPLY_TAG response arrives or fails; a failed page is asked for again next time.
     * index is raised before the request, so after onRefresh sets it to 0 the first page sent is 1. onResponse relies on index == 1 to replace the list
     * instead of appending.
     */
    public void getReply() {
        if (isReplyPosting) return;
        isReplyPosting = true;
        index++;
        // Host comes from preferences under CommConstant.GAPIHOST, falling back to the given
        // default, with the endpoint path appended.
        String address = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/Discuss/getReplayList";
        Map<String, String> params = paramsUtils.getReplyParams(index, pageSize, questionId);
        // REPLY_TAG travels with the callback; onResponse handles the result under requestCode
        // REPLY_TAG.
        PostGetServiceData.getInstance(this).postDate(address, null, params, new MyStringCallback(this, REPLY_TAG));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_about_question);
        findView();
        initListener();

        // onLayoutChildren is wrapped so an IndexOutOfBoundsException during layout is logged
        // instead of crashing the activity; that layout pass is left as the superclass left it.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("probe", "meet a IOOBE in RecyclerView");
                    e.printStackTrace();
                }
            }
        };
        RV_MQ_AnswerList.setLayoutManager(manager);
        adapter = new MyAdapter(getApplicationContext(), replyList, R.layout.item_mq_answer_list);
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter places it.
        View header = LayoutInflater.from(this).inflate(R.layout.item_qa_about_header, RV_MQ_AnswerList, false);
        // The header takes position 0, which is why reply rows bind to position - 1.
        adapter.addHeaderView(header);
        RV_MQ_AnswerList.setAdapter(adapter);

        RV_MQ_AnswerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, a header plus 10 replies gives 11 items, so a drag with the last
                // visible position at 10 qualifies; firstVisiableItem != 0 means a list that still
                // shows the header at the top never pages by scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisiableItem + 1 == adapter.getItemCount() && (firstVisiableItem != 0) && replyList.size() > 0) {
                    // The footer is added only once; its row shows the Loading text when bound.
                    if (adapter.getFootViews().size() == 0) {
                        adapter.addFootView();
                        adapter.notifyDataSetChanged();
                    }
                    // Repeated drags are harmless because getReply returns at once while a request
                    // is running.
                    getReply();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiableItem = manager.findLastVisibleItemPosition();
                firstVisiableItem = manager.findFirstVisibleItemPosition();
            }
        });
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("QUESTION_ID");
        replyCount = intent.getIntExtra("ReplyCount", 0);
        browseCount = intent.getIntExtra("BrowseCount", 0);
        UpdateUTCDatetime = intent.getStringExtra("UpdateUTCDatetime");
        createUserNickName = intent.getStringExtra("CREATE_USER");
        headimguri = intent.getStringExtra("HEADIMG");
        SourceName = intent.getStringExtra("SourceName");
        // onRefresh loads page 1; the browse-count call then runs independently of it.
        onRefresh();
        AddCheckCount();
    }

    private void AddCheckCount() {
        // Fire-and-forget GET with the question id; the response body is not used.
        String address = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/Discuss/AddBrowseCount";
        OkHttpUtils.get(address)
                .params("id", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the answer screen returns under REPLY_TAG, whatever resultCode it set,
        // including a cancel.
        if (REPLY_TAG == requestCode) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_QA_GoQuestion:

                // When the preference was never written, the default false shows the email dialog
                // instead of opening the answer screen.
                if (!PreferenceUtil.getBoolean("email_is_activate", false)) {
                    new EmailDialog().aSimpleDialog(this).show();
                } else {
                    Intent i = new Intent(this, MyQuestionActivity.class);
                    i.putExtra("QUESTION_ID", questionId);
                    i.putExtra("KEY_FROM_WHERE", "FROM_I_CAN_ANSWER");
                    startActivityForResult(i, REPLY_TAG);
                }
                break;
            case R.id.iv_AQ_Back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Guards the case where onRefresh runs before initView has created the adapter.
        if (adapter != null) {
            adapter.setEmptyViewText(R.string.Loading);
        }
        // The deferred refresh runs from endRefresh, so the spinner stays on until the fresh page
        // 1 has been answered.
        if (isReplyPosting) {
            refreshPending = true;
            return;
        }
        // Set to 0 so that the increment in getReply asks for page 1.
        index = 0;
        getReply();
    }

    @Override
    public void onResponse(boolean errorFlag, Call call, boolean isFromCache, String result, Request request, @Nullable Response response, int requestCode) {
        // An empty body for the reply request undoes the page increment: index 3 drops back to 2,
        // so the next getReply asks for page 3 again.
        if (result == null || result.equals("")) {
            if (requestCode == REPLY_TAG) {
                isReplyPosting = false;
                index--;
                endRefresh();
            }
            return;
        }
        switch (requestCode) {
            case REPLY_TAG:
                ReplyList replyResult = null;
                // Cleared before parsing so that a parse failure does not block later requests.
                isReplyPosting = false;
                try {
                    System.out.println("--------->" + result);
                    replyResult = new Gson().fromJson(result, ReplyList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.RequestFailed), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 100000 is the only result treated as success, and Data must hold at least
                // one entry before get(0) is read below; on failure the list keeps what it already
                // had.
                if (replyResult == null || replyResult.getCode() != 100000 || replyResult.getData().size() <= 0) {
                    adapter.setEmptyViewText(R.string.RequestFailed);
                    Toast.makeText(this, getResources().getString(R.string.RequestFailed), Toast.LENGTH_SHORT).show();
                    break;
                }

                // Only the first Data entry's reply list is read.
                List<ReplyList.ResultDataBean> repList = replyResult.getData().get(0).getRepList();
                if (repList.size() == 0) {
                    // An empty first page means the question has no replies, so the empty view
                    // shows the no-more-data text.
                    if (index == 1) {
                        adapter.setEmptyViewText(R.string.NoMoreData);
                    } else {
                        // An empty later page puts the no-more-data text on the footer, adding the
                        // footer first if it is missing.
                        if (adapter.getFootViews().size() == 0) {
                            adapter.addFootView();
                            adapter.notifyDataSetChanged();
                        }
                        View footView = adapter.getFootViews().get(0);
                        if (footView.getVisibility() == View.VISIBLE) {
                            TextView footViewText = (TextView) footView.findViewById(R.id.id_foottext_textview);
                            footViewText.setText(getString(R.string.NoMoreData));
                        }
                    }
                } else {
                    // The footer is removed before new rows arrive, so the next drag at the end
                    // adds it again.
                    adapter.removeFootViews();
                    // With 25 replies and pageSize 10, pages 1, 2 and 3 return 10, 10 and 5 rows,
                    // and page 4 comes back empty and ends paging.
                    if (index == 1) {
                        replyList.clear();
                        replyList.addAll(repList);
                        adapter.notifyDataSetChanged();
                    } else {
                        int old = replyList.size();
                        replyList.addAll(repList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        endRefresh();
    }

    /** Stops the spinner, or runs the refresh asked for while the request was running. */
    private void endRefresh() {
        // A pending refresh resets index to 0 and requests page 1 again, leaving the spinner
        // running.
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
        } else {
            refresh.setRefreshing(false);
        }
    }

    private MyAdapter adapter;

    /**
     * date and replyList point to the same list, so rows are read through either name.
     */
    class MyAdapter extends RVAdapter<ReplyList.ResultDataBean> {
        List<ReplyList.ResultDataBean> date;

        public MyAdapter(@NonNull Context context, @NonNull List<ReplyList.ResultDataBean> date, @NonNull int layoutId) {
            super(context, date, layoutId);
            this.date = date;
        }

        @Override
        public void onBindViewHolder(RVViewHolder holder, int position) {
            // view types: 1 = reply item, 4 = header, 2 = footer
            switch (getItemViewType(position)) {
                case 1:
                    // Skips the header: adapter position 1 maps to replyList index 0 and is
                    // labelled #1.
                    final int finalPosition = position - 1;
                    final TextView priase = holder.getView(R.id.priase_plus, TextView.class);
                    // The old checked-change listener is removed first so that setChecked on a
                    // recycled row cannot fire it.
                    holder.getView(R.id.tv_give_praise, CheckBox.class).setOnCheckedChangeListener(null);
                    // A non-zero praised value shows the box as checked.
                    boolean praised = replyList.get(finalPosition).getPraised() != 0;
                    holder.getView(R.id.tv_give_praise, CheckBox.class).setChecked(praised);
                    // On the first tap the reply's count is raised by 1 and it is marked praised
                    // locally before the like request is sent; once praised, a tap only forces the
                    // box back to checked, so it cannot be unpraised.
                    holder.getView(R.id.tv_give_praise).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (replyList.get(finalPosition).getPraised() == 0) {
                                priase.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(AboutQuestionActivity.this, R.anim.applaud_animation);
                                priase.startAnimation(animation);
                                // The +1 label is shown for 1000 ms while the animation runs, then
                                // hidden.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        priase.setVisibility(View.GONE);
                                    }
                                }, 1000);
                                replyList.get(finalPosition).addPriseCount(1);
                                replyList.get(finalPosition).setPraised(1);
                                ((CheckBox) v).setText(String.valueOf(replyList.get(finalPosition).getPriseCount()));
                                givePraise(String.valueOf(replyList.get(finalPosition).getId()));
                            } else {
                                ((CheckBox) v).setChecked(true);
                            }
                        }
                    });
                    holder.getView(R.id.tv_give_praise).setTag(finalPosition);
                    holder.getView(R.id.tv_give_praise, CheckBox.class).setText(String.valueOf(date.get(finalPosition).getPriseCount()));
                    holder.getView(R.id.tv_master_name, TextView.class).setText(String.valueOf(date.get(finalPosition).getNickName()));
                    holder.getView(R.id.textView8, TextView.class).setText(String.valueOf("#" + (finalPosition + 1)));
                    // Reply HTML is rendered with TextTagHandler handling the tags that
                    // Html.fromHtml does not.
                    holder.getView(R.id.tv_answer_content, TextView.class).setText(Html.fromHtml(String.valueOf(date.get(finalPosition).getReplyContent()), null, new TextTagHandler()));
                    holder.getView(R.id.tv_time, TextView.class).setText(TimeUtils.getTimeString(date.get(finalPosition).getLastUpdateUTCDatetime()));
                    Glide.with(context).load("" + date.get(finalPosition).getHeadImg()).into(holder.getView(R.id.iv_user_icon, CircleImageView.class));
                    break;
                case 4:
                    // Header values come from the activity fields and Intent extras each time the
                    // header row is bound, not from the fetched replies.
                    if (TextUtils.isEmpty(createUserNickName)) {
                        holder.getView(R.id.tv_QA_UserName, TextView.class).setText(getResources().getString(R.string.Unkown));
                    } else {
                        holder.getView(R.id.tv_QA_UserName, TextView.class).setText(String.valueOf(createUserNickName));
                    }

                    holder.getView(R.id.tv_QA_time2, TextView.class).setText(TimeUtils.getTimeString(UpdateUTCDatetime));
                    holder.getView(R.id.tv_QA_browse, TextView.class).setText(String.valueOf(browseCount));
                    holder.getView(R.id.tv_QA_comments, TextView.class).setText(String.valueOf(replyCount));
                    holder.getView(R.id.tv_QA_QTitle, TextView.class).setText(String.valueOf(getIntent().getStringExtra("QUESTION_TITLE")));
                    holder.getView(R.id.tv_QA_QContent, TextView.class).setText(Html.fromHtml(String.valueOf(getIntent().getStringExtra("QUESTION_CONTENT")), null, new TextTagHandler()));
                    Glide.with(context).load("" + headimguri).placeholder(R.drawable.pic_header).into(holder.getView(R.id.iv_QA_Header, CircleImageView.class));
                    if (TextUtils.isEmpty(SourceName)) {
                        holder.getView(R.id.tv_from_what, TextView.class).setText("");
                    } else {
                        // The FromTopic format string receives SourceName; with no source the line
                        // is left blank.
                        holder.getView(R.id.tv_from_what, TextView.class).setText(String.format(getString(R.string.FromTopic), SourceName));
                    }

                    break;
                case 2:
                    // Each bind of the footer resets its text to Loading, replacing any
                    // no-more-data text onResponse set on the view directly.
                    holder.getView(R.id.id_foottext_textview, TextView.class).setText(getString(R.string.Loading));
                    break;
            }
        }
    }

    /**
     * Posts fixed ObjectType and PraiseType values with the reply id; the response is not used, so
     * the local praised state stays whatever the server returns.
     */
    private void givePraise(String sourceId) {
        String address = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://api.learning.example/mapi") + "/like/add";
        OkHttpUtils.post(address)
                .params("ObjectType", "8")
                .params("PraiseType", "1")
                .params("SourceId", sourceId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                    }
                });
    }

}
