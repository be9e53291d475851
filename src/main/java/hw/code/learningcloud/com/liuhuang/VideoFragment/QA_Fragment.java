/*
 * Shows the question-and-answer list for a courseware, or for the current activity when no
 * courseware is passed, in a RecyclerView with pull-to-refresh and paging. onRefresh resets the
 * page index and calls requestDate, which posts one page request and sets isRefreshing; dragging
 * at the last row calls requestDate for the next page. The reply comes back through onResponse,
 * which replaces the list on page 1, appends on later pages, manages the adapter's loading footer
 * and clears isRefreshing. A refresh asked for while a request runs is stored in refreshPending
 * and replayed from onResponse, and requestDate returns early while isRefreshing is set.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.AboutQuestionActivity;
import hw.code.learningcloud.com.liuhuang.Activity.MyQuestionActivity;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.QADate;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.QAResultBeanAdapter;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.RVViewHolder;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.WrapeLinearLayoutManager;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostGetServiceData;
import hw.code.learningcloud.com.liuhuang.utils.ParamsUtils;
import hw.code.learningcloud.exam.Interface.RecycleViewItemClickListener;
import hw.code.learningcloud.http.okhttputils.callback.IStringCallback;
import hw.code.learningcloud.http.okhttputils.callback.MyStringCallback;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class QA_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, IStringCallback {
    private String TAG = "QA_Fragment==>";
    private SwipeRefreshLayout SRCourseQA;
    private RelativeLayout tvQAGoQuestion;
    private RecyclerView RVCourseQAContent;
    private QAResultBeanAdapter adapter;
    /**
     * Rows per request; both paging and refresh pass this value to requestDate.
     */
    private int pageSize = 10;
    /**
     * Page number of the latest request; onRefresh sets it to 0 and requestDate raises it before
     * sending, so a refresh asks for page 1.
     */
    private int index = 0;
    private LinearLayoutManager manager;
    /**
     * Updated together with firstVisiableItem in onScrolled, and read by onScrollStateChanged to
     * decide whether to load another page.
     */
    private int lastVisiableItem;
    private int firstVisiableItem;
    private Courseware courseware;
    /**
     * Handed to the adapter in initView and changed in place by onResponse; item clicks read it by
     * position.
     */
    private volatile List<QADate.ResultDataBean> list;
    /**
     * True from requestDate until onResponse; while it is set, requestDate returns early and
     * onRefresh defers itself through refreshPending.
     */
    private boolean isRefreshing = false;
    /**
     * Set when a refresh is asked for while a request is running; it runs when that one finishes.
     */
    private boolean refreshPending = false;
    /**
     * Built in onCreate, before the first requestDate in onViewCreated uses it.
     */
    private ParamsUtils paramsUtils;

    private void findView(View view) {
        SRCourseQA = view.findViewById(R.id.SR_Course_QA_);
        SRCourseQA.setColorSchemeResources(R.color.appThems);
        tvQAGoQuestion = view.findViewById(R.id.tv_QA_GoQuestion);
        RVCourseQAContent = view.findViewById(R.id.RV_Course_QA_Content);
    }

    @NonNull
    private RecyclerView.ItemDecoration getDecor() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.line_colors));
                paint.setAntiAlias(true);
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int left = child.getLeft() + child.getPaddingLeft();
                    int right = child.getWidth() + child.getLeft() - child.getPaddingRight();
                    int top = child.getBottom();
                    int bottom = top + 3;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        };
    }

    private String getSourceId(Courseware courseware) {
        // Without a courseware, the static VideoMainActivity.id is used, or an empty string when
        // that id is null.
        if (courseware == null) {
            return (VideoMainActivity.id == null) ? "" : VideoMainActivity.id;
        } else {
            return courseware.getActivityWareId();
        }
    }

    private int getType(Courseware courseware) {
        // Returns 2 without a courseware and 4 with one; the value goes to MyQuestionActivity as
        // KEY_TYPE, next to the matching choice made by getSourceId.
        if (courseware == null) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * Runs before initView, so adapter is still null when onRefresh is called here, and onRefresh
     * checks for that before setting the empty text.
     */
    private void initData() {
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseware = (Courseware) bundle.getSerializable("WARE_KEY");
        }
        onRefresh();
    }

    private void initView() {
        SRCourseQA.setOnRefreshListener(this);
        SRCourseQA.setColorSchemeResources(R.color.appThems);
        tvQAGoQuestion.setOnClickListener(this);
        manager = new WrapeLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new QAResultBeanAdapter(getActivity(), list, R.layout.item_course_qa_content);
        RVCourseQAContent.setLayoutManager(manager);
        RVCourseQAContent.setAdapter(adapter);
        RVCourseQAContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only while the user drags, the last visible position is the adapter's
                // last item, rows exist and the list is not at the top. Example: if the adapter
                // counts 10 items, a last visible position of 9 gives 9+1 equal to 10, so page
                // index+1 is requested.
                if (firstVisiableItem!=0 && newState == RecyclerView.SCROLL_STATE_DRAGGING && (lastVisiableItem + 1) == adapter.getItemCount() && list.size() > 0) {
                    // The footer is added once at position list.size(), just after the last row,
                    // and onResponse removes it when new rows arrive.
                    if (adapter.getFootViews().size() == 0) {
                        adapter.addFootView();
                        adapter.notifyItemInserted(list.size());
                    }
                    // requestDate ignores this call while a request is running, but the footer
                    // added above stays.
                    requestDate(pageSize);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiableItem = manager.findLastVisibleItemPosition();
                firstVisiableItem = manager.findFirstVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new RecycleViewItemClickListener<RVViewHolder>() {
            @Override
            public void itemClickListener(RVViewHolder holder, int position) {
                // Each extra is read from the row at the clicked position; the size check keeps a
                // click on an empty list from indexing into it.
                if (list.size()>0) {
                    Intent intent = new Intent(getActivity(), AboutQuestionActivity.class);
                    intent.putExtra("QUESTION_TITLE",list.get(position).getQuestionTitle());
                    intent.putExtra("QUESTION_CONTENT",list.get(position).getQuestionContent());
                    intent.putExtra("ReplyCount",list.get(position).getReplyCount());
                    intent.putExtra("BrowseCount",list.get(position).getBrowseCount());
                    intent.putExtra("UpdateUTCDatetime",list.get(position).getCreateDatetime());
                    intent.putExtra("QUESTION_ID",String.valueOf(list.get(position).getId()));
                    intent.putExtra("CREATE_USER",String.valueOf(list.get(position).getCreatorNickName()));
                    intent.putExtra("HEADIMG",String.valueOf(list.get(position).getHeadImg()));
                    intent.putExtra("SourceName",String.valueOf(list.get(position).getSourceName()));
                    startActivity(intent);
                }
            }
        });
    }

    private void requestDate(int pageSize) {
        // Returns before index changes while a request is running, so a drag during a refresh does
        // not skip a page.
        if (isRefreshing) return;
        index++;
        isRefreshing = true;
        // The host comes from preferences, and the given default is used when none is stored.
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/discuss/getpagelist";
        Map<String, String> paramList = paramsUtils.getQuestionListParams(getSourceId(courseware), index, pageSize);
        // MyStringCallback routes the reply to this fragment's onResponse.
        PostGetServiceData.getInstance(getActivity()).postDate(url, null, paramList, new MyStringCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after any returning activity, which includes the ask-question screen
        // opened with request code 10.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_QA_GoQuestion:
                // Asking a question requires the email-activated flag; without it only the email
                // dialog appears.
                if (!PreferenceUtil.getBoolean("email_is_activate",false)) {
                    EmailDialog aemailDialog = new EmailDialog();
                    aemailDialog.aSimpleDialog(getContext()).show();
                } else {
                    Intent intent = new Intent(getActivity(), MyQuestionActivity.class);
                    intent.putExtra("KEY_FROM_WHERE", "FROM_ASK_ANSWER");
                    intent.putExtra("SOURCE_ID", getSourceId(courseware));
                    intent.putExtra("KEY_TYPE", getType(courseware));
                    intent.putExtra("ActivityIDQa", VideoMainActivity.id);
                    startActivityForResult(intent, 10);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paramsUtils = new ParamsUtils();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qa_, container, false);
    }

    @Override
    public void onRefresh() {
        // The empty text is set before the in-flight check, so it reads Loading even when the
        // refresh is deferred.
        if (adapter != null)
            adapter.setEmptyViewText(R.string.Loading);
        if (isRefreshing) {
            refreshPending = true;
            return;
        }
        index = 0;
        requestDate(pageSize);
    }

    @Override
    public void onResponse(boolean isCache, Call call, boolean isFromCache, String dataJson, Request request, @Nullable Response response, int httpStatusCode) {
        // Cleared first so that a pending refresh or the next page request can run.
        isRefreshing = false;
        // A body without that code string counts as a failure, and only the empty-view text
        // changes.
        if (dataJson.contains("100000")) {
            Type type = new TypeToken<QADate>() {
            }.getType();
            QADate qaDate = new Gson().fromJson(dataJson, type);
            List<QADate.ResultDataBean> resultData = qaDate.getData().getData();
            if (resultData.size() == 0) {
                // index is 1 when the reply belongs to a refresh, so an empty first page shows the
                // not-found text in the empty view.
                if (index == 1) {
                    adapter.setEmptyViewText(R.string.MsgNotFoundContent);
                } else {
                    // An empty later page means the end of the list; the footer is added if it is
                    // missing, and its text is switched to not-found when it is visible.
                    if (adapter.getFootViews().size() == 0) {
                        adapter.addFootView();
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter.getFootViews().get(0).getVisibility() == View.VISIBLE) {
                        TextView footView = adapter.getFootViews().get(0).findViewById(R.id.id_foottext_textview);
                        footView.setText(getString(R.string.MsgNotFoundContent));
                    }
                }
            } else {
                // hadFoot records whether the footer occupied position list.size() before
                // removeFootViews, so the append branch can report its removal.
                boolean hadFoot = adapter.getFootViews().size() > 0;
                adapter.removeFootViews();
                if (index == 1) {
                    list.clear();
                    list.addAll(resultData);
                    adapter.notifyDataSetChanged();
                } else {
                    // Example: with 10 rows, the footer at position 10 and 10 new rows, the
                    // footer's removal at 10 is reported, then rows 10 to 19 are inserted, leaving
                    // 20 rows.
                    int positionStart = list.size();
                    list.addAll(resultData);
                    if (hadFoot)
                        adapter.notifyItemRemoved(positionStart);
                    adapter.notifyItemRangeInserted(positionStart, resultData.size());
                }
            }
        } else {
            adapter.setEmptyViewText(R.string.RequestFailed);
        }
        // A deferred refresh starts now that isRefreshing is false, and the spinner keeps turning
        // until that refresh replies.
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
        } else {
            SRCourseQA.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView must run before initView, and initData runs before initView so the list exists
        // when the adapter is built.
        findView(view);
        initData();
        initView();
    }
}
