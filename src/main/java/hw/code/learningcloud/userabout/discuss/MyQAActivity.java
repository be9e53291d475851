/*
 * Screen listing the signed-in user's own questions, their replies, or mentions of them, chosen
 * from a popup menu under the title bar. Pages of 10 items are POSTed for the current type and put
 * into list, which is the same instance the adapter draws from, so each change is followed by
 * notifyDataSetChanged. Swipe-refresh and a type change restart at page 1 and replace the list.
 * Scrolling to the end raises pageCount and appends the next page. initVariables must run before
 * initView, because the adapter is built over list.
 */
package hw.code.learningcloud.userabout.discuss;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.AboutQuestionActivity;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.discuss.model.Data;
import hw.code.learningcloud.userabout.discuss.model.DataEntity;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我提问的所有相关界面
 *
 */

public class MyQAActivity extends AppBaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener{

    private RecyclerView recyclerView;
    private ImageButton backBtn;
    private ImageButton showPopBtn;
    private TextView titleTv;
    private Button myQues,myAs,atMy;
    /**
     * The kind of list currently shown (MYASK, MYAS or ATMY). initRefreshData sets it, and
     * pull-to-refresh and load-more reuse it.
     */
    private int type;
    private static final int MYASK = 1;
    private static final int MYAS = 2;
    private static final int ATMY = 3;
    private PopupWindow popuptitleWindow;
    private AppBarLayout appBarLayout;
    private TextView noResult;
    private LinearLayout noResultLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private List<Data> list;
    private MyDiscussAdapter adapter;

    /**
     * 1-based page index sent as PageIndex. Load-more raises it before a request, and a failed
     * load-more lowers it again so a retry asks for the same page.
     */
    private int pageCount = 1;

    @Override
    protected void initVariables() {
        // Created here because initView hands this same list to the adapter.
        list = new ArrayList<>();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_myqa);
        initPop();
        backBtn = (ImageButton) findViewById(R.id.header_qa_titlebar_back);
        backBtn.setOnClickListener(this);
        showPopBtn = (ImageButton) findViewById(R.id.header_qa_titlebar_gat);
        showPopBtn.setOnClickListener(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.id_qa_appbarlayout);
        titleTv =(TextView) findViewById(R.id.id__qa_textview);
        titleTv.setText(getResources().getString(R.string.MyQuestion));

        recyclerView =(RecyclerView) findViewById(R.id.myqa_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new MyDiscussAdapter(R.layout.item_course_qa_content,list);
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The increment comes first, so after page 1 has loaded the request asks for PageIndex 2.
        adapter.setOnLoadMoreListener(() -> {
            pageCount++;
            getQuestionList(type);
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        noResultLayout = (LinearLayout) findViewById(R.id.layout_no_result);
        // The Loading placeholder stays visible until parseData hides it.
        noResultLayout.setVisibility(View.VISIBLE);
        noResult = (TextView) findViewById(R.id.id_text_noresult_defult);
        noResult.setText(getResources().getString(R.string.Loading));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_myqa_swipeLayout);
        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.appThems);
        // Reloads the current type from page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initRefreshData(type);
        });
    }

    @Override
    protected void loadData() {
        // The first load is the questions list, matching the MyQuestion title set in initView.
        initRefreshData(MYASK);
    }
    public void initPop() {
        // Inflated with no parent, because the view is placed into a PopupWindow rather than this
        // layout.
        @SuppressLint("InflateParams") CardView popup = (CardView) getLayoutInflater()
                .inflate(R.layout.popu_item_tab, null);

        myQues = (Button) popup.findViewById(R.id.btn_myaskbtn);
        myQues.setOnClickListener(this);

        myAs = (Button) popup.findViewById(R.id.btn_myasbtn);
        myAs.setOnClickListener(this);

        atMy = (Button) popup.findViewById(R.id.btn_atmybtn);
        atMy.setOnClickListener(this);

        popuptitleWindow = new PopupWindow(popup, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that touches outside the window can dismiss it.
        popuptitleWindow.setBackgroundDrawable(new ColorDrawable());
        popuptitleWindow.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn){
           finish();
        }
        if (v == showPopBtn){
            // The y offset is the app bar height plus the status bar height, which places the menu
            // just below the bar at the top right. If the status bar dimen is not found, -1 is
            // added.
            popuptitleWindow.showAtLocation(appBarLayout, Gravity.END | Gravity.TOP, 0, getLayoutHeight() + getStatusBarHeight());
        }
        if(v ==myQues){
            changeList(R.string.MyQuestion,MYASK);
        }
        if(v ==myAs){
            changeList(R.string.AnswerStr,MYAS);
        }
        if(v ==atMy){
            changeList(R.string.AtMe,ATMY);
        }

    }
    /**
     * The old type's rows are cleared and redrawn before the new request, so they never show under
     * the new title. loadMoreComplete resets the footer, which may have been left in its end or
     * fail state.
     */
    private void changeList(int title,int type){

        titleTv.setText(getResources().getString(title));
        popuptitleWindow.dismiss();
        clearList();
        adapter.notifyDataSetChanged();
        initRefreshData(type);
        adapter.loadMoreComplete();
        noResultLayout.setVisibility(View.VISIBLE);
        noResult.setText(getResources().getString(R.string.Loading));

    }
    private void clearList() {
        if(list !=null){
            list.clear();
        }
    }

    /**
     * Stores type for later refreshes and resets to page 1, so parseData replaces the list instead
     * of appending.
     */
    private void initRefreshData(int type) {
        this.type =type;
        pageCount =1;
        getQuestionList(this.type);
    }

    private int getLayoutHeight() {
        // UNSPECIFIED specs let the app bar report its natural height, whether or not a layout
        // pass has run.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        appBarLayout.measure(w, h);
        return appBarLayout.getMeasuredHeight();
    }
    private int getStatusBarHeight() {
        // Stays -1 when the platform has no status_bar_height dimen.
        int result = -1;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public void getQuestionList(int type){

        // Pulling is turned off while a request is pending, so a second request can't start. The
        // offline branch or onAfter turns it back on.
        swipeRefreshLayout.setEnabled(false);
        if (!PublicTools.isNetworkOk()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            // Offline during load-more: the page increment is undone and the footer shows failure.
            // On page 1 the spinner simply stops.
            if (pageCount > 1) {
                pageCount--;
                adapter.loadMoreFail();
            }
            return;
        }
        // URL = stored API host + a path chosen by type. The date range is sent empty, with
        // PageSize 10.
        PostRequest postRequest = (PostRequest) OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "")+getUrlWithType(type))
                .params("StartDate","")
                .params("EndDate","")
                .params("UserId", PreferenceUtil.getString("user_id", ""))
                .params("PageIndex", "" + pageCount)
                .params("PageSize","10");

        postRequest.execute(new GJsonCallback<DataEntity>(DataEntity.class) {


            @Override
            public void onAfter(boolean isFromCache, @Nullable DataEntity o, Call call, @Nullable Response response, @Nullable Exception e) {
                // Stops the spinner and re-enables pulling, undoing the step at the start of
                // getQuestionList.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // With nothing shown yet, the failure message replaces the placeholder. Otherwise
                // the rows stay, the page is rolled back and the load-more footer shows failure.
                if (list.size() == 0) {
                    noResultLayout.setVisibility(View.VISIBLE);
                    noResult.setText(getResources().getString(R.string.RequestFailed));
                } else {
                    if (pageCount > 1) {
                        pageCount--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(boolean isFromCache, DataEntity dataEntity, Request request, @Nullable Response response) {

                // A null entity or null data list leaves the screen as it is. parseData itself
                // decides between replacing and appending by pageCount.
                if (dataEntity != null) {
                    if (dataEntity.getData() != null) {
                        if (pageCount == 1) {
                            parseData(dataEntity.getData());
                        } else {
                            parseData(dataEntity.getData());
                        }
                    }
                }
            }
        });
    }
    private String getUrlWithType(int type){
        switch (type) {
            case MYASK:
                return "/discuss/myquestion";
            case MYAS:
                return "/discuss/myreply";
            case ATMY:
                return "/discuss/Atme";
            // Unknown types fall back to the questions path.
            default:
                return "/discuss/myquestion";
        }
    }

    private void parseData(List<Data> dataList) {
        // Page 1 replaces the list; later pages append.
        if (pageCount == 1) {
            clearList();
        }
        // A page with fewer than 10 rows still calls loadMoreComplete, so one more request
        // follows. When that next page comes back empty, loadMoreEnd shows the end footer and the
        // rows already loaded stay.
        if (dataList.size() > 0) {
            noResultLayout.setVisibility(View.GONE);
            adapter.loadMoreComplete();
            list.addAll(dataList);
        } else {
            adapter.loadMoreEnd();
        }
        // Reached when page 1 is empty, so the not-found message replaces Loading.
        if (list.size() == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
            noResult.setText(getResources().getString(R.string.MsgNotFoundContent));
        }
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 进入问答详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes list directly, which is valid because the adapter shows this same list.
        // The ID is passed as a string and the other fields as they are.
        Intent intent = new Intent(this, AboutQuestionActivity.class);
        intent.putExtra("QUESTION_TITLE", list.get(position).getQuestionTitle());
        intent.putExtra("QUESTION_CONTENT",list.get(position).getQuestionContent());
        intent.putExtra("ReplyCount",list.get(position).getReplyCount());
        intent.putExtra("BrowseCount", list.get(position).getBrowseCount());
        intent.putExtra("UpdateUTCDatetime",list.get(position).getLastUpdateUTCDatetime());
        intent.putExtra("QUESTION_ID", list.get(position).getID() + "");
        intent.putExtra("CREATE_USER",list.get(position).getCreateNickName());
        intent.putExtra("HEADIMG",list.get(position).getHeadImg());
        intent.putExtra("SourceName",list.get(position).getSourceName());
        startActivity(intent);
    }
}
